/*
 * Holds one candidate loading plan: a volume per tank of the Ship singleton, in the same index
 * order, with the fitness, trim and drafts read when it was last scored. Both constructors spread
 * the ship's cargo volume over the tanks and then score the result. The crossover and mutation
 * methods change the plan in place, and each is gated by a random draw against a Genetics rate.
 * All of them except crossOverMean retry until checkChrom accepts every tank. Chromosomes sort by
 * ascending fitness, so the highest sorts last.
 */
package be.ralbenix;

import java.util.ArrayList;
import java.util.Collections;

public class Chromosome implements Comparable<Chromosome>, Cloneable{
	private float fitness;
	private float trim;
	private float daft;
	private float dfwd;
	private ArrayList<Float> volumes;
	
	//Greedy chromosome: fills whole tanks in random order
	public Chromosome(){
		Ship ship = Ship.getInstance();
		float volumetoload = ship.toLoad.getVolume();
		volumes = new ArrayList<Float>();
		ArrayList<Integer> tanks = new ArrayList<Integer>();
		//creates chromosomes with every tank containing 0
		for(int i = 0; i < ship.tanks.size(); i++){
			tanks.add(i);
			volumes.add(0F);
		}
		for(int i = 0; i < ship.tanks.size();i++){
			//pick a random tank
			int n = (int) Math.round(Math.random()*(tanks.size()-1));
			int tank = tanks.get(n);
			//get maximum volume of the tank
			float maxvol = ship.tanks.get(tank).getMaxvolume();
			//Check if the volume that is left fits in this tank
			if(volumetoload < maxvol){
				//Fill tank
				float add = volumetoload;
				volumes.set(tank, add);
				volumetoload -= add;
				break;
			}
			//put maxvol in tank
			volumes.set(tank, maxvol);
			//remove maxvol from the volume to load
			volumetoload -=maxvol;
			// Removing the index stops a tank from being picked twice. If the cargo exceeds total
			// capacity, every tank ends full and the excess is left unplaced.
			tanks.remove(n);
		}
		fitness = 0;
		evaluateFitness();
	}
	
	//Random chromosome: spreads random amounts over random tanks
	public Chromosome(boolean random){
		Ship ship = Ship.getInstance();
		float volumetoload = ship.toLoad.getVolume();
		volumes = new ArrayList<Float>();
		//Filling up volumes with zeros
		for(int i = 0; i < ship.tanks.size(); i++){
			volumes.add(0F);
		}
		while(volumetoload != 0){
			//Pick a random tank
			int tankindex = (int) Math.round(Math.random()*(ship.tanks.size()-1));
			Tank tank = ship.tanks.get(tankindex);
			//Pick a random amount between 0 and the free space of the tank
			float amount = (float) Math.random()*(tank.getMaxvolume() - volumes.get(tankindex));
			//Check if volume to load fits in the tank
			if(volumetoload < amount){
				//Put the remaining volume in the tank
				float fill = volumetoload + volumes.get(tankindex) ;
				volumes.set(tankindex, fill);
				volumetoload -= fill;
				break;
			}
			volumes.set(tankindex, volumes.get(tankindex) + amount);
			volumetoload -= amount;
		}
		fitness = 0;
		evaluateFitness();
	}
	
	@Override
	public int compareTo(Chromosome chrom) {
		return Float.compare(this.fitness, chrom.getFitness());
	}
	
	private void evaluateFitness() {
		Ship ship = Ship.getInstance();
		trim = ship.getTrim(volumes);
		daft = ship.getData(ShipParticular.DAFT);
		dfwd = ship.getData(ShipParticular.DFWD);
		fitness = 0F;
		// With 6 tanks the weight is 1/12: a ratio of 0.1 or 0.9 adds 0.25/12 ≈ 0.021, a ratio of
		// 0 or 1 adds 0.25, and ratios strictly between 0.2 and 0.8 add nothing.
		float weight = 1F/(volumes.size()*2);
		float trimfactor;
		// penalty for tanks that are nearly empty, nearly full, empty or full
		for(int i = 0; i < volumes.size(); i++){
			float ratio = volumes.get(i)/ship.tanks.get(i).getMaxvolume();
			if(ratio <= 0.2f && ratio != 0) fitness += (float)(weight*Math.pow((0.2f-ratio)/0.2f, 2));
		    if(ratio >= 0.8f && ratio != 1) fitness += (float)(weight*Math.pow((ratio-0.8f)/0.2f, 2));
		    if(ratio == 1F || ratio == 0F) fitness += weight*3;
		}
		// For a TARGET on the 0.001 grid, the smallest nonzero rounded gap is 0.001, which gives
		// 2/sqrt(0.001) ≈ 63.2. An exact hit's factor of 100 therefore stays the largest.
		float roundedtrim = (float)(Math.round(trim*1000))/1000;
		// Example: a trim off by 0.04 gives trimfactor = 2/sqrt(0.04) = 10. A tank score of 0
		// leaves fitness 0 whatever the trim.
		if(Genetics.TARGET != roundedtrim) trimfactor = (float) (2/Math.sqrt(Math.abs(Genetics.TARGET-roundedtrim)));
		else trimfactor = 100;
		fitness *= trimfactor;
	}

	public float getFitness() {
		return fitness;
	}

	public ArrayList<Float> getVolumes() {
		return volumes;
	}
	
	public float getTrim(){
		return trim;
	}

	public float getDaft() {
		return daft;
	}

	public float getDfwd() {
		return dfwd;
	}

	//Crossing one Chromosome with another
	public void crossOverMean(Chromosome chrom2) {
		// Crossover happens with probability CROSSRATE; otherwise the plan and its fitness stay as
		// they were.
		if(Math.random() >= Genetics.CROSSRATE) return;
		for(int i =0; i  < volumes.size(); i++){
			// The mean of two values between 0 and capacity stays between them. Parents with equal
			// totals keep the cargo total, so no retry is needed.
			float crossover = (volumes.get(i) + chrom2.getVolumes().get(i))/2;
			volumes.set(i, crossover);
		}
		evaluateFitness();
	}

	/**
	 * Example: cargo 100 and perc 0.3. Own [20,40,40] keeps 30 as [20,10,0]. chrom2 [50,30,20]
	 * supplies the other 70 from the back as 20, 30 and 20, giving [40,40,20].
	 */
	public void crossOverOnePoint(Chromosome chrom2) {
		if(Math.random() >= Genetics.CROSSRATE) return;
		float a;
		float b;
		float firstpiece;
		float secondpiece;
		float rest = Ship.getInstance().toLoad.getVolume();
		ArrayList<Float> clonevolumes = new ArrayList<Float>(volumes);
		do{
			float perc = (float)Math.random();
			float toload;
			firstpiece = perc*rest;
			secondpiece = rest-firstpiece;
			volumes = new ArrayList<Float>(clonevolumes);
			toload = firstpiece;
			for(int i = 0; i < volumes.size(); i++){
				a = volumes.get(i);
				if(a > toload) a = toload;
				toload -= a;
				volumes.set(i, a);
			}
			toload = secondpiece;
			for(int i = (volumes.size()-1); i > -1; i--){
				b = chrom2.getVolumes().get(i);
				if(b > toload) b = toload;
				toload -= b;
				volumes.set(i, b+volumes.get(i));
			}
		} while(!checkChrom());
		evaluateFitness();
	}
	
	/**
	 * The cargo is split into three random pieces. The first comes from this plan front to back,
	 * the third from this plan back to front, and the middle from chrom2 after the first piece's
	 * worth is cut from chrom2's leading tanks. Cargo 100 with perc 0.2 and perc2 0.5 gives pieces
	 * of 20, 40 and 40.
	 */
	public void crossOverTwoPoint(Chromosome chrom2) {
		if(Math.random() >= Genetics.CROSSRATE) return;
		float a;
		float b;
		float firstpiece;
		float secondpiece;
		float thirdpiece;
		float rest = Ship.getInstance().toLoad.getVolume();
		ArrayList<Float> clonevolumes = new ArrayList<Float>(volumes);
		ArrayList<Float> originalvolumes = new ArrayList<Float>(volumes);
		ArrayList<Float> clonechrom2;
		do{
			float perc = (float)Math.random();
			float perc2 = (float)Math.random();
			float toload;
			firstpiece = perc*rest;
			secondpiece = perc2*(rest-firstpiece);
			thirdpiece = rest-firstpiece - secondpiece;
			// This aliases clonevolumes, but the first loop rewrites every entry from
			// originalvolumes, so a failed attempt leaves nothing behind.
			volumes = clonevolumes;
			clonechrom2 = new ArrayList<Float>(chrom2.getVolumes());
			toload = firstpiece;
			for(int i = 0; i < originalvolumes.size(); i++){
				a = originalvolumes.get(i);
				if(a > toload) a = toload;
				toload -= a;
				volumes.set(i, a);
			}
			toload = thirdpiece;
			for(int i = (volumes.size()-1); i > -1; i--){
				b = originalvolumes.get(i);
				if(b > toload) b = toload;
				toload -= b;
				volumes.set(i, b+volumes.get(i));
			}
			// drop the first piece from the second parent
			for(int i = 0; i < clonechrom2.size(); i++){
				b = clonechrom2.get(i);
				if(b > firstpiece){
					b = b - firstpiece;
					firstpiece = 0;
				}
				else {
					firstpiece = firstpiece - b;
					b = 0;
				}
				clonechrom2.set(i, b);
			}
			toload = secondpiece;
			for(int i = 0; i < clonechrom2.size(); i++){
				b = clonechrom2.get(i);
				if(b > toload) b = toload;
				toload -= b;
				volumes.set(i, b+volumes.get(i));
			}
		} while(!checkChrom());
		evaluateFitness();
	}
		
	/**
	 * Takes each tank from either parent by coin toss, then scales every tank by cargo/total,
	 * since v + v/total*(cargo-total) = v*cargo/total. A picked total of 80 against cargo 100
	 * multiplies each tank by 1.25.
	 */
	public void crossOverUniform(Chromosome chrom2) {
		if(Math.random() >= Genetics.CROSSRATE) return;
		float totalvolume;
		float volumetoload;
		ArrayList<Float> clonevolumes;
		ArrayList<Float> originalvolumes = new ArrayList<Float>(volumes);
		do
		{
			totalvolume = 0;
			clonevolumes = new ArrayList<Float>(originalvolumes);
			// The draw is repeated while the picked total is 0, because the rescaling below
			// divides by it.
			while(totalvolume == 0){
				volumes = clonevolumes;
				for(int i =0; i  < volumes.size(); i++){
					if(Math.round(Math.random()) == 1){
						float chrom2volume = chrom2.getVolumes().get(i);
						volumes.set(i, chrom2volume);
						totalvolume += chrom2volume;
					}
					else{
						totalvolume += volumes.get(i);
					}
				}
			}
			volumetoload = Ship.getInstance().toLoad.getVolume();
			float difference = volumetoload - totalvolume;
			for(int i =0; i  < volumes.size(); i++){
				float amount = (volumes.get(i)/totalvolume)* difference + volumes.get(i) ;
				volumes.set(i, amount);
			}
		}while(!checkChrom());
		evaluateFitness();
	}
	
	public void mutateSwitch(){
		if(Math.random() >= Genetics.MUTRATE) return;
		do
		{
			// Shuffling only reorders the amounts, so the total is kept; it repeats until each
			// amount fits its new tank.
			Collections.shuffle(volumes);
		}
		while(!checkChrom());
		evaluateFitness();
	}
	
	/**
	 * Moves a random share of one nonempty tank to a different tank; for example, a draw of 0.25
	 * moves 10 out of 40. It restarts from the saved copy until both tanks fit. It needs at least
	 * two tanks and one nonzero tank, or the index loops cannot end.
	 */
	public void mutateRandom(){
		if(Math.random() >= Genetics.MUTRATE) return;
		int one = 0;
		int two = 0;
		float mutate;
		ArrayList<Float> clonevolumes = new ArrayList<Float>(volumes);
		do
		{
			volumes = new ArrayList<Float>(clonevolumes);
			do
			{
				one = (int) Math.round(Math.random()*(volumes.size()-1));
			}while(volumes.get(one) == 0);
			mutate = (float)Math.random()*volumes.get(one);
			volumes.set(one, volumes.get(one) - mutate);
			do
			{
				two = (int) Math.round(Math.random()*(volumes.size()-1));
			}while(two == one);
			volumes.set(two, volumes.get(two) + mutate);
		}while(!checkChrom());
		evaluateFitness();
	}
	
	private boolean checkChrom(){
		boolean goodchrom = true;
		Ship ship = Ship.getInstance();
		for(int j = 0; j < volumes.size(); j++){
			if(volumes.get(j) > ship.tanks.get(j).getMaxvolume() || volumes.get(j) < 0){
				goodchrom = false;
				break;
			}
		}
		return goodchrom;
	}
	
	public Object clone(){
		try{
			Chromosome clon = (Chromosome)super.clone();
			// super.clone shares the list, so this copy lets crossover and mutation on the clone
			// leave the original's volumes alone.
			clon.volumes = new ArrayList<Float> (volumes);
			return clon;
		}catch(CloneNotSupportedException e){
			throw new InternalError();
		}
	}
	
}
