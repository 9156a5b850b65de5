/*
 * Applet entry point that shows one button. The first click creates the Gui, Ship and log
 * singletons and logs that they loaded; every later click only calls showFrame on the existing
 * Gui.
 */
package be.ralbenix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;

public class AppletMain extends JApplet implements ActionListener {
		
	private static JButton startButton;
	private static Ship usedShip;
	private static Gui ralbenix;
	/**
	 * Static, so once it is false it stays false for every instance that shares this class.
	 */
	private static Boolean FIRSTTIME = true;

	public void init(){
	    startButton = new JButton("Start");
        add(startButton);
        startButton.addActionListener(this);
	}
		
	public void actionPerformed(ActionEvent e) {	
	    ralbenix =  Gui.getInstance();
	    if(FIRSTTIME){
	    	usedShip = Ship.getInstance();
	    	LogFrame log = LogFrame.getInstance();
	    	log.addLog("Gui and ship loaded");
	    	log.addLog("---------------------------------------------------------------------------------------");
	    	FIRSTTIME = false;
	    	}
	    else
	    	ralbenix.showFrame();
	    }
	}
