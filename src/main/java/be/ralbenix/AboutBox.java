/*
 * Builds and shows a fixed-size about window as soon as it is constructed. An image loaded from
 * the classpath sits on top, and three text lines in shrinking font sizes sit below it.
 */
package be.ralbenix;

import java.awt.BorderLayout;
import java.awt.Font;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class AboutBox extends JFrame {
	public AboutBox() {
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());
		// getResource returns null when the image is not on the classpath.
		URL	imageURL
			= getClass().getResource("/images/about.jpg");
		ImageIcon icon = new ImageIcon(imageURL);
		JLabel image = new JLabel(icon);
		JLabel name = new JLabel("RalbeNix");
		name.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
		JLabel by = new JLabel("by Alex Doe");
		by.setFont(new Font("Lucida Grande", Font.PLAIN, 16));
		JLabel rights = new JLabel("This software may be freely distributed");
		rights.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
		// Inner panel to contain author and rights
		JPanel inner = new JPanel();
		inner.setLayout(new BorderLayout());
		// The 150-pixel left inset shifts the three text lines well to the right of the image's
		// left edge.
		inner.setBorder(new EmptyBorder(10, 150, 10, 5));
		inner.add("North", name);
		inner.add("Center", by);
		inner.add("South", rights);
		// panel contains the image and the inner panel
		p.add("North", image);
		p.add("Center", inner);
		this.setTitle("About");
		this.getContentPane().add(p);
		this.setResizable(false);
		// pack sizes the frame to its contents, so it has to come after every component is added.
		this.pack();
		this.setVisible(true);
	}
}
