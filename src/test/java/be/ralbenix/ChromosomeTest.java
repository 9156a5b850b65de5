package be.ralbenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * 7500 m3 of cargo over six tanks of 1600 m3; crossover and mutation always happen.
 */
class ChromosomeTest {

	@BeforeAll
	static void loadCargo() {
		Ship.getInstance().checkToLoad(new Cargo(6000, 0.8f), 1.025f);
		Genetics.CROSSRATE = 1;
		Genetics.MUTRATE = 1;
	}

	@Test
	void creationCrossoverAndMutationKeepTheCargoWithinTheTanks() {
		assertPlan(new Chromosome(true));
		assertPlan(new Chromosome());
		for (int operator = 0; operator < 6; operator++) {
			Chromosome child = new Chromosome(true);
			Chromosome other = new Chromosome();
			switch (operator) {
			case 0: child.crossOverMean(other); break;
			case 1: child.crossOverOnePoint(other); break;
			case 2: child.crossOverTwoPoint(other); break;
			case 3: child.crossOverUniform(other); break;
			case 4: child.mutateSwitch(); break;
			case 5: child.mutateRandom(); break;
			}
			assertPlan(child);
		}
	}

	private static void assertPlan(Chromosome chrom) {
		List<Float> volumes = chrom.getVolumes();
		float total = 0;
		for (float volume : volumes) {
			assertTrue(volume >= 0 && volume <= 1600, volumes.toString());
			total += volume;
		}
		assertEquals(7500f, total, 0.1f);
	}
}
