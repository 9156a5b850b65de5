/*
 * Starts the desktop program once through Main.main and drives the shared Gui from the test
 * thread. Control changes and clicks are made inside invokeAndWait, so the Swing state is touched
 * on the event thread. All tests share the Gui, the Ship and the Genetics statics, so each test
 * that starts a run enters its own cargo and stops the run before it ends. The helpers poll the
 * generation label or the visible windows with 50 ms sleeps, and logText reads the log window's
 * text area, which AppletTest also uses.
 */
package be.ralbenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The desktop program as Main starts it, used through its main window.
 */
class GuiTest {
	private static Gui gui;

	@BeforeAll
	static void startProgram() {
		Main.main(new String[0]);
		gui = Gui.getInstance();
	}

	@Test
	void mainOpensWindowWithShipAndLogs() {
		assertTrue(gui.isVisible());
		assertTrue(gui.drawShip.isShowing());
		assertTrue(logText().contains("Gui and ship loaded"));
	}

	@Test
	void refusedCargoAndEmptyValueGetAMessageAndStartNothing() throws Exception {
		// Keeping the current thread shows that neither refused Start created a new one.
		GeneticThread before = Genetics.genetic;
		// 9000 t at SG 0.8 lies outside the ship's limits, so it takes the refusal branch; the
		// empty value below takes the parse-error branch.
		enterCargo(0, "9000", "0.8", "1.025");
		assertTrue(pressStartForMessage().contains("refused"));
		enterCargo(0, "", "0.8", "1.025");
		assertTrue(pressStartForMessage().contains("Enter a number"));
		assertSame(before, Genetics.genetic);
		assertTrue(gui.startButton.isEnabled());
	}

	@Test
	void settingsReachGenetics() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			gui.target.setValue(1.5);
			gui.crossrate.setValue(0.9);
			gui.mutationrate.setValue(0.05);
			gui.eliterate.setValue(0.1);
			gui.populationsize.setValue(40);
			gui.creation.setSelectedIndex(1);
			gui.selection.setSelectedIndex(1);
			gui.crossover.setSelectedIndex(2);
			gui.mutation.setSelectedIndex(0);
		});
		// Called directly, without a run, to read whatever the controls now hold.
		Genetics.setGeneticSettings();
		// Exact comparisons work because each spinner Double becomes the same float as the
		// literal; 0.9 gives 0.9f on both sides.
		assertEquals(1.5f, Genetics.TARGET);
		assertEquals(0.9f, Genetics.CROSSRATE);
		assertEquals(0.05f, Genetics.MUTRATE);
		assertEquals(0.1f, Genetics.ELITERATE);
		assertEquals(40, Genetics.POPSIZE);
		assertEquals(1, Genetics.CREATION);
		assertEquals(1, Genetics.SELECTION);
		assertEquals(2, Genetics.CROSSOVER);
		assertEquals(0, Genetics.MUTATION);
	}

	@Test
	void runShowsBestPlanTankBarsAndLogUntilStopped() throws Exception {
		enterCargo(0, "6000", "0.8", "1.025");
		// Run inside invokeAndWait, so Genetics.start has been called before the button state is
		// checked.
		SwingUtilities.invokeAndWait(() -> gui.startButton.doClick());
		assertFalse(gui.startButton.isEnabled());
		waitForGenerations(20);
		assertTrue(Genetics.genetic.isAlive());
		assertTrue(barPixels() > 0);
		assertFalse(gui.trim.getText().equals("-"));
		// The newline after 10 keeps lines for generations 100 to 109 from matching.
		assertTrue(logText().contains("Generation = 10\n"));
		// Stop joins the thread on the event thread, so by the time invokeAndWait returns the run
		// has ended.
		SwingUtilities.invokeAndWait(() -> gui.stopButton.doClick());
		assertFalse(Genetics.genetic.isAlive());
		assertTrue(gui.startButton.isEnabled());
	}

	@Test
	void runWhosePlansAllReachTheSameFitnessGoesOnUntilStopped() throws Exception {
		// Small populations with neither mutation nor elites were seen to become equal within 60
		// generations; an odd size is kept, so the mean is no more than the best.
		enterCargo(0, "6000", "0.8", "1.025");
		SwingUtilities.invokeAndWait(() -> {
			gui.crossrate.setValue(1.0);
			gui.mutationrate.setValue(0.0);
			gui.eliterate.setValue(0.0);
			gui.populationsize.setValue(11);
			gui.creation.setSelectedIndex(0);
			gui.selection.setSelectedIndex(0);
			gui.crossover.setSelectedIndex(0);
			gui.startButton.doClick();
		});
		waitForGenerations(500);
		SwingUtilities.invokeAndWait(() -> gui.stopButton.doClick());
		assertFalse(Genetics.genetic.isAlive());
		String log = logText();
		// lastIndexOf takes the most recent entry; 15 is the length of "Mean fitness = " and of
		// "Best fitness = ".
		float mean = Float.parseFloat(log.substring(log.lastIndexOf("Mean fitness = ") + 15).split("\n")[0]);
		float best = Float.parseFloat(log.substring(log.lastIndexOf("Best fitness = ") + 15).split("\n")[0]);
		// The 0.1 % slack allows for float rounding in the logged mean.
		assertTrue(mean <= best * 1.001f, mean + " > " + best);
	}

	@Test
	void tankBarsShrinkWhenVolumesFall() throws Exception {
		// A DrawShip on its own at 660 by 130 is painted twice into one image, so the empty-tank
		// paint must cover the bars left by the full-tank paint.
		DrawShip panel = new DrawShip();
		panel.setSize(660, 130);
		BufferedImage image = new BufferedImage(660, 130, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> {
			panel.setVolumes(new ArrayList<Float>(Collections.nCopies(6, 1600f)));
			panel.paint(image.getGraphics());
			panel.setVolumes(new ArrayList<Float>(Collections.nCopies(6, 0f)));
			panel.paint(image.getGraphics());
		});
		// Inside the bar of a full T6.
		assertEquals(panel.getBackground().getRGB(), image.getRGB(140, 70));
	}

	@Test
	void runByDraught() throws Exception {
		GeneticThread before = Genetics.genetic;
		// Index 1 selects entry by mean draught.
		enterCargo(1, "5.5", "0.8", "1.025");
		SwingUtilities.invokeAndWait(() -> gui.startButton.doClick());
		// 5.5 m is a row of the bundled hydrostatic table: 8217 t.
		assertEquals(8217f, Ship.getInstance().getData(ShipParticular.DISPLACEMENT));
		// Each Start creates a new GeneticThread.
		assertNotSame(before, Genetics.genetic);
		waitForGenerations(5);
		SwingUtilities.invokeAndWait(() -> gui.stopButton.doClick());
		assertFalse(Genetics.genetic.isAlive());
	}

	@Test
	void logAndAboutButtonsOpenTheirWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			gui.logButton.doClick();
			gui.aboutButton.doClick();
		});
		assertTrue(LogFrame.getInstance().isVisible());
		boolean about = false;
		// No reference to the About box is kept, so it is found among all frames by its title and
		// visibility.
		for (Frame frame : Frame.getFrames())
			about |= frame.isVisible() && frame.getTitle().equals("About");
		assertTrue(about);
	}

	private static void enterCargo(int type, String value, String sg, String density) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			gui.cargoType.setSelectedIndex(type);
			gui.cargoValue.setText(value);
			gui.specificGravity.setText(sg);
			gui.density.setText(density);
		});
	}

	/**
	 * Start shows a modal message; it is read and closed from here.
	 */
	private static String pressStartForMessage() throws Exception {
		// invokeLater rather than invokeAndWait, because the modal message would block the call
		// until the dialog is closed.
		SwingUtilities.invokeLater(() -> gui.startButton.doClick());
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isVisible()) {
					// The dialog that showMessageDialog builds holds the option pane as the first
					// child of its content pane.
					JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
					// Disposing the dialog ends the modal wait, so the click on the event thread
					// can return.
					SwingUtilities.invokeAndWait(() -> window.dispose());
					return String.valueOf(pane.getMessage());
				}
			}
			Thread.sleep(50);
		}
		// Reached after 100 polls, about 5 s, with no visible dialog.
		throw new AssertionError("no message");
	}

	private static void waitForGenerations(int count) throws Exception {
		// Waits at most 200 polls of 50 ms, about 10 s.
		for (int i = 0; i < 200; i++) {
			String shown = gui.generation.getText();
			// "-" means no generation has been reported yet; anything else is parsed as the count.
			if (!shown.equals("-") && Integer.parseInt(shown) >= count)
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("generations do not go on");
	}

	/**
	 * Pixels of the ship panel that the tank bars paint over the background.
	 */
	private static int barPixels() throws Exception {
		// The image is sized to the ship panel as it is laid out in the window.
		BufferedImage image = new BufferedImage(gui.rotatePanel.getWidth(), gui.rotatePanel.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> gui.rotatePanel.paint(image.getGraphics()));
		int background = gui.rotatePanel.getBackground().getRGB();
		int count = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) != background)
					count++;
		return count;
	}

	static String logText() {
		// Depends on the log window's layout: a panel first, holding a scroll pane whose view is
		// the text area.
		JPanel console = (JPanel) LogFrame.getInstance().getContentPane().getComponent(0);
		return ((JTextArea) ((JScrollPane) console.getComponent(0)).getViewport().getView()).getText();
	}
}
