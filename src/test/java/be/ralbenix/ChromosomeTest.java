/*
 * Loads 6000 t at SG 0.8 into the shared Ship once, then checks that both constructors, each
 * crossover and each mutation leave a plan with every tank between 0 and 1600 m3 and a total
 * within 0.1 of 7500 m3. The plan helper overwrites a new chromosome's volumes to fix the parents,
 * including a near-full pair that must not hang one-point crossover. The uniform-crossover test
 * undoes the child's scaling to check that each tank came from one of the parents.
 */
package be.ralbenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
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
		// Each operator gets a new pair of parents, so one operator's changes cannot affect the
		// next.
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

	@Test
	void onePointCrossoverOfFullTanksEnds() {
		// A pair seen to hang the optimisation thread.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
			// Repeated because the operator's choices can vary between calls.
			for (int i = 0; i < 20; i++) {
				Chromosome one = plan(1599.9999f, 1100.0005f, 0f, 1600f, 1599.9995f, 1600f);
				one.crossOverOnePoint(plan(1600f, 1100.0001f, 0f, 1600f, 1599.9996f, 1599.9999f));
				assertPlan(one);
			}
		});
	}

	@Test
	void uniformCrossoverScalesAmountsTakenFromTheParents() {
		float[] first = {1600f, 1600f, 1600f, 1600f, 1100f, 0f};
		float[] second = {0f, 1100f, 1600f, 1600f, 1600f, 1600f};
		// Both parents total 7500, but a child that mixes their tanks does not. For example,
		// taking tanks 1 to 3 from the first parent and 4 to 6 from the second sums to 9600, so
		// scaling by 7500/9600 = 0.78125 leaves T3 at 1250.
		for (int n = 0; n < 50; n++) {
			Chromosome child = plan(first);
			child.crossOverUniform(plan(second));
			// T3 holds 1600 in both parents, so it gives the common scale.
			float scale = child.getVolumes().get(2) / 1600f;
			for (int i = 0; i < 6; i++) {
				// Dividing by the scale brings each tank back to the amount taken; that amount
				// must match one parent to within 0.1.
				float taken = child.getVolumes().get(i) / scale;
				assertTrue(Math.abs(taken - first[i]) < 0.1f || Math.abs(taken - second[i]) < 0.1f, child.getVolumes().toString());
			}
		}
	}

	private static Chromosome plan(float... volumes) {
		Chromosome chrom = new Chromosome();
		for (int i = 0; i < volumes.length; i++)
			chrom.getVolumes().set(i, volumes[i]);
		return chrom;
	}

	private static void assertPlan(Chromosome chrom) {
		List<Float> volumes = chrom.getVolumes();
		float total = 0;
		for (float volume : volumes) {
			assertTrue(volume >= 0 && volume <= 1600, volumes.toString());
			total += volume;
		}
		// The 0.1 tolerance allows for float rounding, as in the parents above that sum to
		// 7499.9999.
		assertEquals(7500f, total, 0.1f);
	}
}
