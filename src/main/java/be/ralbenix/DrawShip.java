/*
 * Shows a ship image and paints six coloured level bars over it, one per tank. Each bar's height
 * is the stored volume as a fraction of that tank's capacity, scaled to 44 pixels. Volumes start
 * as six zeros and are replaced through setVolumes. Painting reads tanks 0 to 5 of the Ship
 * singleton, so both that list and the volumes list need at least six entries.
 */
package be.ralbenix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DrawShip extends JPanel {
	
	private ArrayList<Float> volumes;
	
  	public DrawShip(){
  		volumes = new ArrayList<Float>();
  		URL	imageURL = getClass().getResource("/images/danita.png");
		ImageIcon icon = new ImageIcon(imageURL);
		JLabel ship = new JLabel(icon);
		add(ship);
		for(int i =0; i < 6; i++)
			volumes.add(0F);
  	}

    public void paintComponent(Graphics g) {
    	super.paintComponent(g);
    	int[] perc = new int[6];
    	Ship ship = Ship.getInstance();
    	for(int i = 0; i < 6; i++){
    		Tank tank = ship.tanks.get(i);
    		// Example: 300 in a 600 tank gives round(44*0.5) = 22 pixels.
    		perc[i] = Math.round(44*(volumes.get(i)/tank.getMaxvolume()));
    	}
        Graphics2D g2d = (Graphics2D)g;
        g2d.setPaint(new Color(71, 53, 192));
        // Bars grow upward from y = 104 because each top is 60+(44-h). Tank 5 is drawn leftmost at
        // x = 110 and tank 0 rightmost at x = 478.
        g2d.fill(new Rectangle2D.Double(110, 60+(44-perc[5]), 75, perc[5]));
        g2d.setPaint(new Color(6, 207, 225));
        g2d.fill(new Rectangle2D.Double(185, (60+(44-perc[4])), 72, perc[4]));
        g2d.setPaint(new Color(36, 118, 166));
        g2d.fill(new Rectangle2D.Double(258, 60+(44-perc[3]), 72, perc[3]));
        g2d.setPaint(new Color(29, 187, 144));
        g2d.fill(new Rectangle2D.Double(331, 60+(44-perc[2]), 72, perc[2]));
        g2d.setPaint(new Color(7, 104, 75));
        g2d.fill(new Rectangle2D.Double(404, 60+(44-perc[1]), 74, perc[1]));
        g2d.setPaint(new Color(48, 217, 72));
        g2d.fill(new Rectangle2D.Double(478, 60+(44-perc[0]), 74, perc[0]));
    }
    
    public void setVolumes(ArrayList<Float> volumes){
    	// The list is kept by reference, and this method does not repaint by itself.
    	this.volumes = volumes;
    }
}
