/*
 * Provides a single log window, created lazily. getInstance builds the frame on the first call and
 * returns the same one afterwards. addLog appends a line and moves the caret to the end so the
 * view scrolls. The frame is packed but not made visible here.
 */
package be.ralbenix;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class LogFrame extends JFrame {
	private static LogFrame uniqueInstance;
	private JTextArea log;
	
	private LogFrame(){
		this.setTitle("Log");
		JPanel console = new JPanel();
		console.setBorder(new EmptyBorder(3, 5, 3, 5));
		log = new JTextArea(14, 58);
		log.setEditable(false);
		console.add(new JScrollPane(log));
		this.getContentPane().add(console);
		this.setResizable(false);
		this.pack();
	}
	
	public static LogFrame getInstance() {
	    if (uniqueInstance == null) {
	      uniqueInstance = new LogFrame();
	    }
	    return uniqueInstance;
	}
	
	public void addLog(String add){
		log.append(add + "\n");
		log.setCaretPosition(log.getDocument().getLength());
	}
}
