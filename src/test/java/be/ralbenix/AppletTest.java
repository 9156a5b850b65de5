/*
 * Runs AppletMain and AppletReadFile in the test JVM, with no browser involved. The first test
 * clicks the applet's first component to open the Gui, closes the window with a closing event,
 * then clicks again and expects the same frame back with only one load message in the log. The
 * second test answers the applet's request from a local HttpServer, set up as the HTTP proxy, and
 * compares the painted pixels with the first line drawn at (5, 15). After the server is stopped,
 * it expects paint to print "error".
 */
package be.ralbenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Both applets as an applet host runs them; the site is a local server reached through the proxy
 * properties.
 */
class AppletTest {

	@Test
	void startButtonOpensTheWindowAndLaterShowsItAgain() throws Exception {
		AppletMain applet = new AppletMain();
		applet.init();
		// Expects the start button to be the first child of the applet's content pane.
		JButton start = (JButton) applet.getContentPane().getComponent(0);
		SwingUtilities.invokeAndWait(() -> start.doClick());
		Gui gui = Gui.getInstance();
		assertTrue(gui.isVisible());
		SwingUtilities.invokeAndWait(() -> gui.dispatchEvent(new WindowEvent(gui, WindowEvent.WINDOW_CLOSING)));
		assertFalse(gui.isVisible());
		SwingUtilities.invokeAndWait(() -> start.doClick());
		assertTrue(gui.isVisible());
		// With limit -1, split keeps trailing empty pieces, so one occurrence always gives two
		// pieces, even at the end of the text, and a count of 1.
		assertEquals(1, GuiTest.logText().split("Gui and ship loaded", -1).length - 1);
	}

	@Test
	void readFileDrawsTheFirstLineOrPrintsError() throws Exception {
		String[] asked = new String[2];
		// Port 0 lets the system choose a free port, which is then read back for the proxy
		// setting.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			asked[0] = exchange.getRequestHeaders().getFirst("Host");
			asked[1] = exchange.getRequestURI().getPath();
			byte[] body = "<?xml version=\"1.0\"?>\n<urlset/>\n".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		int port = server.getAddress().getPort();
		// With these properties set, the applet's plain HTTP request goes to this server, which
		// records the Host header and the path that were asked for.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		AppletReadFile applet = new AppletReadFile();
		BufferedImage shown = new BufferedImage(300, 30, BufferedImage.TYPE_INT_RGB);
		BufferedImage expected = new BufferedImage(300, 30, BufferedImage.TYPE_INT_RGB);
		applet.paint(shown.getGraphics());
		expected.getGraphics().drawString("<?xml version=\"1.0\"?>", 5, 15);
		assertEquals("www.shipapp.example", asked[0]);
		assertEquals("/sitemap.xml", asked[1]);
		assertTrue(Arrays.equals(pixels(expected), pixels(shown)));
		// Guards against the case where the drawn line and the captured image are both blank.
		assertFalse(Arrays.equals(pixels(new BufferedImage(300, 30, BufferedImage.TYPE_INT_RGB)), pixels(shown)));

		server.stop(0);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is captured so that the printed text can be checked, and it is restored in
		// the finally block even if paint throws.
		System.setOut(new PrintStream(printed, true));
		try {
			applet.paint(new BufferedImage(300, 30, BufferedImage.TYPE_INT_RGB).getGraphics());
		} finally {
			System.setOut(out);
		}
		assertEquals("error", printed.toString().trim());
	}

	private static int[] pixels(BufferedImage image) {
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}
}
