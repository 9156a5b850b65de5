/*
 * Desktop entry point. It creates the Ship and Gui singletons, makes closing the Gui end the
 * program, and writes the first log lines.
 */
package be.ralbenix;

public class Main {

	private static Ship usedShip;
	private static Gui ralbenix;
	private static LogFrame log;

	public static void main(String[] args) {
		usedShip = Ship.getInstance();
		ralbenix = Gui.getInstance();
		ralbenix.setDefaultCloseOperation(Gui.EXIT_ON_CLOSE);
		log = LogFrame.getInstance();
		log.addLog("Gui and ship loaded");
		log.addLog("---------------------------------------------------------------------------------------");
	}
}
