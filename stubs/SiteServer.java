/*
 * Stand-in for the web site that AppletReadFile reads, which can't be reached from here; not part
 * of the program. It serves the files of the stubs folder by request path on 127.0.0.1 and answers
 * 404 for any other path. Java reaches it as a proxy, so AppletReadFile's URL stays as it is:
 *   java stubs/SiteServer.java 8080
 *   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8080 -cp target/classes stubs/AppletViewer.java be.ralbenix.AppletReadFile
 */
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;

public class SiteServer {
	public static void main(String[] args) throws Exception {
		Path folder = Path.of("stubs");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
			if (Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		System.out.println("Serving " + folder.toAbsolutePath() + " on 127.0.0.1:" + args[0]);
	}
}
