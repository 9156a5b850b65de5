/*
 * Runs the genetic search on its own thread until requestStop clears the flag. It builds and sorts
 * an initial population. Each generation then reports the mean and best to the Gui and the log,
 * copies the elite into a new population, and fills the rest with selected pairs that are crossed
 * and mutated. Settings come from the Genetics statics, which Genetics.start fills before starting
 * the thread. The population fields are static, so every instance shares them.
 */
package be.ralbenix;

class GeneticThread extends Thread {
	private static Population pop;
	private static Population newpop;
	/**
	 * Volatile, so a stop set from another thread is seen at the next loop check.
	 */
	private volatile boolean running;
	

	public void run() {
		running = true;
		pop = new Population();
		//Creating the initial population
		pop.createInitialPopulation();
		Gui ralbenix = Gui.getInstance();
		LogFrame log = LogFrame.getInstance();
		// ELITERATE 0.02 with POPSIZE 60 gives (int) 1.2 = 1, which is rounded up to an even 2.
		int elites = (int) (Genetics.ELITERATE * Genetics.POPSIZE);
		if(elites%2 !=0) elites += 1;
	 	Chromosome best = pop.getBestchromosome();
	 	ralbenix.repaintRalbenix(0, pop.getTotalfitness()/Genetics.POPSIZE, best);
		//for every generation
		for (int i = 0; running; i++) {
			Chromosome newbest = pop.getBestchromosome();
			// The Gui receives the chromosome only when the best fitness has changed, followed by
			// a 50 ms pause.
			if(best.getFitness() != newbest.getFitness()){
				ralbenix.repaintRalbenix(i, pop.getTotalfitness()/Genetics.POPSIZE, newbest);
				try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			else {
				ralbenix.repaintRalbenix(i, pop.getTotalfitness()/Genetics.POPSIZE);
			}
			best = (Chromosome)newbest.clone();
			//writing to log frame
			log.addLog("Generation = " + i);
			log.addLog("Mean fitness = " + pop.getTotalfitness()/Genetics.POPSIZE);
		 	log.addLog("Best volumes = " + newbest.getVolumes());
		 	log.addLog("Best fitness = " + newbest.getFitness());
		 	log.addLog("Best trim = " + newbest.getTrim());
			log.addLog("---------------------------------------------------------------------------------------");
			// builds a new population every generation
			Chromosome parent_1 = null;
			Chromosome parent_2 = null;
			newpop = pop.elitism(elites);
			//perform selection
			while (newpop.getChromList().size() < Genetics.POPSIZE) {
			    //select a chromosome 
				// Redrawn until the parents differ in fitness, unless the whole population is equal.
				do{
					switch (Genetics.SELECTION) {
					case 0:
						parent_1 = pop.selectRankChromosome();
						parent_2 = pop.selectRankChromosome();
						break;
					case 1:
						parent_1 = pop.selectRouletteChromosome();
						parent_2 = pop.selectRouletteChromosome();
						break;
					}
				}while(parent_1.getFitness() == parent_2.getFitness() && pop.getChromList().get(0).getFitness() != pop.getBestchromosome().getFitness());
				// Selection returns clones, so crossover and mutation alter copies rather than
				// members of pop. Only parent_1 takes values from the other parent.
				switch(Genetics.CROSSOVER){
				case 0:
					parent_1.crossOverMean(parent_2);
					break;
				case 1:
					parent_1.crossOverOnePoint(parent_2);
					break;
				case 2:
					parent_1.crossOverTwoPoint(parent_2);
					break;
				case 3:
					parent_1.crossOverUniform(parent_2);
					break;
				}
				switch(Genetics.MUTATION){
				case 0:
					parent_1.mutateSwitch();
					parent_2.mutateSwitch();
					break;
				case 1:
					parent_1.mutateRandom();
					parent_2.mutateRandom();
					break;
				}
				newpop.addChromosome(parent_1);
				// An odd size takes only the first child of the last pair.
				if (newpop.getChromList().size() < Genetics.POPSIZE) newpop.addChromosome(parent_2);
			}
			// The old population is dropped, and the loop then rechecks running.
			pop = newpop;
		}
	}
	
	public void requestStop() {
		running = false;
	}
}
