/*
 * Loads 6000 t at SG 0.8 into the shared Ship, then tests Population. The first test creates 30
 * random plans and checks that they are sorted by rising fitness, that the best is the last one,
 * and that elitism(2) begins with the second-best. The second test drops a member after adding two
 * and checks that 50 roulette picks all return a member.
 */
package be.ralbenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PopulationTest {

	@BeforeAll
	static void loadCargo() {
		Ship.getInstance().checkToLoad(new Cargo(6000, 0.8f), 1.025f);
	}

	@Test
	void initialPopulationIsSortedSoBestAndElitesAreTheFittest() {
		// Set directly on the Genetics statics before creation; 0 is the first creation option,
		// "Random" in the Gui list.
		Genetics.POPSIZE = 30;
		Genetics.CREATION = 0;
		Population pop = new Population();
		pop.createInitialPopulation();
		ArrayList<Chromosome> chroms = pop.getChromList();
		for (int i = 1; i < chroms.size(); i++)
			assertTrue(chroms.get(i - 1).getFitness() <= chroms.get(i).getFitness());
		assertEquals(chroms.get(29).getFitness(), pop.getBestchromosome().getFitness());
		// Index 28 is the second-fittest, so elitism(2) lists its elites in the same ascending
		// order.
		assertEquals(chroms.get(28).getFitness(), pop.elitism(2).getChromList().get(0).getFitness());
	}

	@Test
	void rouletteAlwaysPicksAMember() {
		Population pop = new Population();
		pop.addChromosome(new Chromosome());
		pop.addChromosome(new Chromosome());
		// Leaves the total fitness above the running sum, as rounding can.
		pop.getChromList().remove(1);
		for (int i = 0; i < 50; i++)
			assertNotNull(pop.selectRouletteChromosome());
	}
}
