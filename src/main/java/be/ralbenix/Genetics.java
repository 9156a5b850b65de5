/*
 * Holds the static settings and the thread handle for the genetic search. start copies every
 * setting except GENERATIONS from the Gui into these fields, then launches a new GeneticThread.
 * stop asks the latest thread to end. Chromosome, Population and GeneticThread read these fields
 * while the search runs.
 */
package be.ralbenix;

public class Genetics {
	public static float TARGET = 0.0f;
	public static float CROSSRATE = 0.70f;
	public static float MUTRATE = 0.01f;
	public static float ELITERATE = 0.02f;
	public static int POPSIZE = 60;
	public static int CREATION = 0; //0 = random 1 = greedy
	public static int SELECTION = 0; //0 = rank 1 = roulette
	public static int CROSSOVER = 0; //0 = mean 1 = 1p 2 = 2p, 3= uniform
	public static int MUTATION = 1; //0 = switch 1 = random
	public static int GENERATIONS = 100;
	public static GeneticThread genetic;
	
	
	public static void start(){
		setGeneticSettings();
		genetic = new GeneticThread();
		genetic.start();
	}
	
	public static void setGeneticSettings(){
		Gui ralbenix = Gui.getInstance();
		TARGET = ralbenix.getTarget();
		CROSSRATE = ralbenix.getCrossrate();
		MUTRATE = ralbenix.getMutationrate();
		POPSIZE = ralbenix.getPopulationsize();
		CREATION = ralbenix.getCreation(); 
		SELECTION = ralbenix.getSelection(); 
		CROSSOVER = ralbenix.getCrossover(); 
		MUTATION = ralbenix.getMutation(); 
		ELITERATE = ralbenix.getEliterate();
	}
	
	public static void stop(){
		// start must have run first, because genetic is null until then.
		genetic.requestStop();
	}
}
