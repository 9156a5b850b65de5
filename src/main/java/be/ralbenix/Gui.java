/*
 * Builds the single main window: a cargo column, a column of genetic-algorithm settings, and a
 * best-plan readout under a RotatePanel that holds the DrawShip picture, with Start, Stop, Log and
 * About buttons along the bottom. Start parses the cargo, asks Ship to accept it, and only then
 * calls Genetics.start; Stop calls Genetics.stop and joins the thread before Start is enabled
 * again. The getters hand the controls back as plain numbers and list indices. The two
 * repaintRalbenix methods compute their values on the calling thread and set the labels through
 * invokeLater. getInstance builds and shows the frame on its first call and returns that same
 * object on every later call.
 */
package be.ralbenix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Main window: the cargo to load, the optimisation settings, Start and Stop, and the best plan so
 * far above the ship picture.
 */
public class Gui extends JFrame {
	/**
	 * Created and shown on first getInstance; closing only hides it, so showFrame can bring it back.
	 */
	private static Gui uniqueInstance;
	// The controls without private are the ones the tests drive.
	JComboBox<String> cargoType;
	/**
	 * Read as tonnes of cargo when cargoType is at index 0, and as a mean draught in metres when
	 * it is at index 1.
	 */
	JTextField cargoValue;
	JTextField specificGravity;
	JTextField density;
	/**
	 * Starts as a space rather than empty text, so the label keeps a line of height before the
	 * first accepted cargo.
	 */
	private JLabel cargoInfo;
	JSpinner target;
	JSpinner crossrate;
	JSpinner mutationrate;
	JSpinner eliterate;
	JSpinner populationsize;
	JComboBox<String> creation;
	JComboBox<String> selection;
	JComboBox<String> crossover;
	JComboBox<String> mutation;
	JButton startButton;
	JButton stopButton;
	JButton logButton;
	JButton aboutButton;
	/**
	 * Shows "-" until the first generation is reported; the tests parse it to wait for progress.
	 */
	JLabel generation;
	private JLabel meanFitness;
	private JLabel bestFitness;
	/**
	 * One label per ship tank, in the order of ship.tanks, which is also the order of a plan's
	 * volume list. The count is fixed when the window is built.
	 */
	private JLabel[] tankLabels;
	private JLabel draught;
	JLabel trim;
	private JLabel dfwd;
	private JLabel daft;
	DrawShip drawShip;
	RotatePanel rotatePanel;

	private Gui() {
		this.setTitle("RalbeNix");
		// The RotatePanel tilts the DrawShip it holds, since children paint with its rotated
		// graphics.
		rotatePanel = new RotatePanel();
		drawShip = new DrawShip();
		rotatePanel.add(drawShip);

		JPanel cargo = titledPanel("Cargo");
		// startOptimisation branches on the selected index, not on the item text, so the order of
		// these two items matters.
		cargoType = new JComboBox<String>(new String[] {"Weight (t)", "Mean draught (m)"});
		cargoValue = new JTextField(8);
		specificGravity = new JTextField(8);
		// Preset to 1.025 t/m3, the sea-water value the tests also use.
		density = new JTextField("1.025", 8);
		cargoInfo = new JLabel(" ");
		// Top alignment keeps the displacement and draught text just under the cargo fields, since
		// this label fills the rest of the left column.
		cargoInfo.setVerticalAlignment(JLabel.TOP);
		cargoInfo.setBorder(new EmptyBorder(5, 10, 5, 5));
		cargo.add(cargoType);
		cargo.add(cargoValue);
		addRow(cargo, "Specific gravity", specificGravity);
		addRow(cargo, "Water density (t/m3)", density);

		// Each control starts at Genetics' own default.
		JPanel settings = titledPanel("Settings");
		// SpinnerNumberModel throws IllegalArgumentException if the initial value lies outside its
		// minimum and maximum. A Genetics default outside these ranges (trim -5 to 5 m, rates 0 to
		// 1, elite rate 0 to 0.5) would stop the window from being built.
		target = new JSpinner(new SpinnerNumberModel(Genetics.TARGET, -5.0, 5.0, 0.1));
		crossrate = new JSpinner(new SpinnerNumberModel(Genetics.CROSSRATE, 0.0, 1.0, 0.05));
		mutationrate = new JSpinner(new SpinnerNumberModel(Genetics.MUTRATE, 0.0, 1.0, 0.01));
		eliterate = new JSpinner(new SpinnerNumberModel(Genetics.ELITERATE, 0.0, 0.5, 0.01));
		// The int model gives Integer values from 10 to 1000 in steps of 10; getPopulationsize
		// reads them through Number.
		populationsize = new JSpinner(new SpinnerNumberModel(Genetics.POPSIZE, 10, 1000, 10));
		// Item order follows the numbering in Genetics' comments.
		creation = new JComboBox<String>(new String[] {"Random", "Greedy"});
		selection = new JComboBox<String>(new String[] {"Rank", "Roulette"});
		crossover = new JComboBox<String>(new String[] {"Mean", "One point", "Two point", "Uniform"});
		mutation = new JComboBox<String>(new String[] {"Switch", "Random"});
		// setSelectedIndex throws IllegalArgumentException for an index past the end of the list,
		// so each Genetics default has to be a valid position in its box.
		creation.setSelectedIndex(Genetics.CREATION);
		selection.setSelectedIndex(Genetics.SELECTION);
		crossover.setSelectedIndex(Genetics.CROSSOVER);
		mutation.setSelectedIndex(Genetics.MUTATION);
		addRow(settings, "Target trim (m)", target);
		addRow(settings, "Crossover rate", crossrate);
		addRow(settings, "Mutation rate", mutationrate);
		addRow(settings, "Elite rate", eliterate);
		addRow(settings, "Population size", populationsize);
		addRow(settings, "Creation", creation);
		addRow(settings, "Selection", selection);
		addRow(settings, "Crossover", crossover);
		addRow(settings, "Mutation", mutation);

		JPanel best = titledPanel("Best plan");
		// Each readout row starts as "-" and is later overwritten by repaintRalbenix.
		generation = addRow(best, "Generation");
		meanFitness = addRow(best, "Mean fitness");
		bestFitness = addRow(best, "Best fitness");
		Ship ship = Ship.getInstance();
		// Ship.getInstance must already hold its tanks here, since one row is made per tank and
		// the row count never changes afterwards.
		tankLabels = new JLabel[ship.tanks.size()];
		for (int i = 0; i < tankLabels.length; i++)
			tankLabels[i] = addRow(best, "Tank " + ship.tanks.get(i).getTankid() + " (m3)");
		draught = addRow(best, "Draught (m)");
		trim = addRow(best, "Trim (m)");
		dfwd = addRow(best, "Draught fore (m)");
		daft = addRow(best, "Draught aft (m)");

		// One row of three equal columns: cargo, settings, best plan.
		JPanel center = new JPanel(new GridLayout(1, 3, 5, 0));
		JPanel left = new JPanel(new BorderLayout());
		left.add(cargo, BorderLayout.NORTH);
		left.add(cargoInfo, BorderLayout.CENTER);
		center.add(left);
		center.add(settings);
		center.add(best);

		JPanel buttons = new JPanel();
		startButton = new JButton("Start");
		stopButton = new JButton("Stop");
		logButton = new JButton("Log");
		aboutButton = new JButton("About");
		// Genetics.stop needs a prior start.
		stopButton.setEnabled(false);
		buttons.add(startButton);
		buttons.add(stopButton);
		buttons.add(logButton);
		buttons.add(aboutButton);
		startButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				startOptimisation();
			}
		});
		stopButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Stop is enabled only after Start has called Genetics.start, so Genetics.genetic
				// refers to the run that is being stopped.
				Genetics.stop();
				// The thread shares its populations statically, so a new run waits for the end of
				// this one.
				try {
					// Runs on the event thread, so the window does not respond until the
					// optimisation thread has ended.
					Genetics.genetic.join();
				} catch (InterruptedException ex) {
					// If the wait is interrupted, the trace is printed and the buttons are still
					// switched back below.
					ex.printStackTrace();
				}
				startButton.setEnabled(true);
				stopButton.setEnabled(false);
			}
		});
		logButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Shows the one shared log window instead of creating a new one.
				LogFrame.getInstance().setVisible(true);
			}
		});
		aboutButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Opens a new AboutBox on every click; the tests find it as a visible frame titled
				// "About".
				new AboutBox();
			}
		});

		JPanel content = new JPanel(new BorderLayout(0, 5));
		content.setBorder(new EmptyBorder(5, 5, 5, 5));
		content.add(rotatePanel, BorderLayout.NORTH);
		content.add(center, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		this.getContentPane().add(content);
		// Sizes the frame from its components' preferred sizes, including one row for each tank.
		this.pack();
	}

	/**
	 * getInstance is not synchronised; it is meant to be called first from a single thread. Only
	 * the first call shows the frame, so a hidden frame comes back through showFrame.
	 */
	public static Gui getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new Gui();
			uniqueInstance.setVisible(true);
		}
		return uniqueInstance;
	}

	public void showFrame() {
		this.setVisible(true);
	}

	/**
	 * Only a cargo that the ship accepts starts a run; anything else gets a message.
	 */
	private void startOptimisation() {
		Ship ship = Ship.getInstance();
		float value;
		float sg;
		float dens;
		try {
			// trim lets surrounding spaces through. An empty or non-numeric field throws
			// NumberFormatException, which leads to the message below, and no run starts.
			value = Float.parseFloat(cargoValue.getText().trim());
			sg = Float.parseFloat(specificGravity.getText().trim());
			dens = Float.parseFloat(density.getText().trim());
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "Enter a number for the cargo, its specific gravity and the water density.");
			return;
		}
		boolean accepted;
		// At index 0 the value is a cargo weight; for example, 6000 t at SG 0.8 in 1.025 water is
		// accepted with a displacement of 8400 t. At index 1 it is a draught looked up in the
		// ship's hydrostatics; 5.5 m gives 8217 t.
		if (cargoType.getSelectedIndex() == 0)
			accepted = ship.checkToLoad(new Cargo(value, sg), dens);
		else
			accepted = ship.checkToLoad(value, sg, dens);
		if (!accepted) {
			// The limits are read after the check, so they are the ones the ship scaled for the
			// water density that was entered.
			JOptionPane.showMessageDialog(this, "Cargo refused: the displacement must lie between "
					+ ship.getData(ShipParticular.MINDISPLACEMENT) + " t and "
					+ ship.getData(ShipParticular.MAXDISPLACEMENT) + " t, within the ship's cargo volume.");
			return;
		}
		// Uses HTML so that displacement and draught sit on two lines; the figures come from the
		// ship as it was set by checkToLoad.
		cargoInfo.setText("<html>Displacement " + format(ship.getData(ShipParticular.DISPLACEMENT)) + " t<br>Draught "
				+ format(ship.getData(ShipParticular.DRAUGHT)) + " m</html>");
		// The buttons are switched before the run begins, so Start cannot be pressed a second time
		// while the run is going.
		startButton.setEnabled(false);
		stopButton.setEnabled(true);
		Genetics.start();
	}

	/**
	 * The spinner may hold a Double or an Integer, so each getter goes through Number. For
	 * example, the value 0.9 comes back as 0.9f.
	 */
	public float getTarget() {
		return ((Number) target.getValue()).floatValue();
	}

	public float getCrossrate() {
		return ((Number) crossrate.getValue()).floatValue();
	}

	public float getMutationrate() {
		return ((Number) mutationrate.getValue()).floatValue();
	}

	public float getEliterate() {
		return ((Number) eliterate.getValue()).floatValue();
	}

	public int getPopulationsize() {
		return ((Number) populationsize.getValue()).intValue();
	}

	/**
	 * The index is the position in the item list built in the constructor, for example 1 for
	 * "Greedy".
	 */
	public int getCreation() {
		return creation.getSelectedIndex();
	}

	public int getSelection() {
		return selection.getSelectedIndex();
	}

	public int getCrossover() {
		return crossover.getSelectedIndex();
	}

	public int getMutation() {
		return mutation.getSelectedIndex();
	}

	/**
	 * Called on the optimisation thread; the labels change on the event thread.
	 */
	public void repaintRalbenix(final int gen, final float meanfitness) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				generation.setText(String.valueOf(gen));
				meanFitness.setText(String.valueOf(meanfitness));
			}
		});
	}

	/**
	 * The ship is read here, on the optimisation thread that also uses it, and only the results
	 * are handed to the event thread.
	 */
	public void repaintRalbenix(int gen, float meanfitness, Chromosome best) {
		repaintRalbenix(gen, meanfitness);
		Ship ship = Ship.getInstance();
		final ArrayList<Float> volumes = best.getVolumes();
		// Loads the best plan into the shared Ship, so the getData calls below return that plan's
		// draught, trim and fore and aft draughts.
		ship.loadVolumes(volumes);
		final String fitness = String.valueOf(best.getFitness());
		final float shiptrim = ship.getData(ShipParticular.TRIM);
		// Formatting happens here, so the Runnable only sets text and never reads the ship again.
		final String[] values = {format(ship.getData(ShipParticular.DRAUGHT)), format(shiptrim),
				format(ship.getData(ShipParticular.DFWD)), format(ship.getData(ShipParticular.DAFT))};
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				bestFitness.setText(fitness);
				for (int i = 0; i < tankLabels.length; i++)
					tankLabels[i].setText(format(volumes.get(i)));
				draught.setText(values[0]);
				trim.setText(values[1]);
				dfwd.setText(values[2]);
				daft.setText(values[3]);
				drawShip.setVolumes(volumes);
				// The panel tilts the ship by this trim when it repaints, and the DrawShip bars
				// follow the new volumes.
				rotatePanel.setTrim(shiptrim);
				rotatePanel.repaint();
			}
		});
	}

	private static String format(float value) {
		// Two decimals in the default locale, so 5.6137 shows as "5.61", or as "5,61" in a locale
		// with a decimal comma.
		return String.format("%.2f", value);
	}

	private static JPanel titledPanel(String title) {
		// Zero rows means any number of rows with two columns, so each addRow fills exactly one
		// row as a name and a control.
		JPanel panel = new JPanel(new GridLayout(0, 2, 5, 3));
		panel.setBorder(new CompoundBorder(new TitledBorder(new EtchedBorder(), title), new EmptyBorder(5, 5, 5, 5)));
		return panel;
	}

	private static void addRow(JPanel panel, String name, Component control) {
		// The name goes first so it lands in the left column.
		panel.add(new JLabel(name));
		panel.add(control);
	}

	private static JLabel addRow(JPanel panel, String name) {
		// The "-" placeholder is the text the tests treat as "not yet reported".
		JLabel value = new JLabel("-");
		addRow(panel, name, value);
		return value;
	}
}
