/*
 * Applet whose paint reads only the first line of a remote text file and draws it at (5, 15). Any
 * exception prints "error" instead.
 */
package be.ralbenix;

import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JApplet;

public class AppletReadFile extends JApplet{

	public void paint(Graphics g){
		String line;
		try{
			URL u = new URL("http://www.shipapp.example/sitemap.xml");
			InputStreamReader reader = new InputStreamReader(u.openStream());
			BufferedReader bufferedreader = new BufferedReader(reader);
		    line = bufferedreader.readLine();
		    bufferedreader.close();
		    g.drawString(line, 5, 15);
		}catch(Exception e){
			System.out.println("error");
		}
	}
}
