/*
 * Rotates its graphics about point (291, 54) by a third of asin(-2*trim/109.35) when painting.
 * setTrim only stores the value, so a trim of 0 gives no rotation.
 */
package be.ralbenix;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class RotatePanel extends JPanel{
	private float trim;
	
	public RotatePanel(){
		trim = 0;
	}
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D)g;
        g2d.rotate(Math.asin((-2*this.trim)/109.35)/3,291,54);
    }
    public void setTrim(float trim){
    	this.trim = trim;
    }
    
}
