package be.ralbenix;

import java.util.ArrayList;
import java.util.Collections;

public class Population{
	private ArrayList<Chromosome> pop;
	private float totalfitness;
	
	public Population(){
		this.pop = new ArrayList<Chromosome>();
	}
	
	/**
	 * Copies the last elites members of pop, which are the fittest when it is sorted ascending.
	 * Requires pop to hold at least POPSIZE entries.
	 */
	public Population elitism(int elites){
		//Initializing the new population
		Population newpop = new Population();
		//foreach elite put the chromosome in the population
		for (int i = 0; i < elites; i++){
			newpop.addChromosome((Chromosome) pop.get((Genetics.POPSIZE - 1 - i)).clone());
		}
		return newpop;
	}
	
	public void createInitialPopulation(){
		Chromosome chrom = null;
		for(int i = 0; i < Genetics.POPSIZE; i++){
			switch(Genetics.CREATION){
			case 0: 
				chrom = new Chromosome(true);
				break;
			case 1:
				chrom = new Chromosome();
				break;
			}
			totalfitness += chrom.getFitness();
			pop.add(chrom);
		}
		Collections.sort(this.pop);
	}
	
	/**
	 * Every add re-sorts, keeping ascending fitness order and the fittest at the end.
	 */
	public void addChromosome(Chromosome chrom){
		pop.add(chrom);
		totalfitness += chrom.getFitness();
		Collections.sort(this.pop);
	}
	
	public float getTotalfitness(){
		return totalfitness;
	}
	
	public Chromosome getBestchromosome(){
		return pop.get(Genetics.POPSIZE -1);
	}

	public ArrayList<Chromosome> getChromList(){
		return pop;
	}
	
	/**
	 * Picks with probability proportional to fitness and returns a clone, so callers can modify it
	 * freely.
	 */
	public Chromosome selectRouletteChromosome(){
		float random = (float) Math.random()*totalfitness;
		float teller = 0;
		Chromosome chrom = null;
		for(Chromosome currentchrom: pop){
			teller = teller + currentchrom.getFitness();
			if(teller >= random){
				chrom = (Chromosome) currentchrom.clone();
				break;
			}
		}
		// Rounding can leave the draw above the running sum; the last, fittest member takes it.
		if(chrom == null) chrom = (Chromosome) pop.get(pop.size()-1).clone();
		return chrom;
	}
	
	/**
	 * Index i has weight i, favouring the fitter end. With 60 members the draw is over 0 to 1770,
	 * and index 0 wins only on a draw of 0.
	 */
	public Chromosome selectRankChromosome(){
		int total = (pop.size()*(pop.size()-1))/2;
		int random = (int) Math.round(Math.random()*total);
		int sum = 0;
		Chromosome chrom = null;
		for(int i = 0; i < pop.size(); i++){
			sum += i;
			if(sum >= random){
				chrom = (Chromosome) pop.get(i).clone();
				break;
			}
		}
		return chrom;
	}
}
