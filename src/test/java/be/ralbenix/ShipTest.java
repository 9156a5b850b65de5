package be.ralbenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The bundled ship: lightship 2400 t at LCG -5, displacement 3000 to 10500 t in sea water, cargo
 * volume below 9000 m3.
 */
class ShipTest {
	private final Ship ship = Ship.getInstance();

	@Test
	void cargoByWeightIsAcceptedOnlyWithinDisplacementAndVolume() {
		assertTrue(ship.checkToLoad(new Cargo(6000, 0.8f), 1.025f));
		assertEquals(8400f, ship.getData(ShipParticular.DISPLACEMENT));
		assertEquals(1.025f, ship.getData(ShipParticular.DENSITY));
		assertFalse(ship.checkToLoad(new Cargo(9000, 0.8f), 1.025f));
		assertFalse(ship.checkToLoad(new Cargo(500, 0.8f), 1.025f));
		// 9900 t displaces fine, but 10714 m3 is more than the tanks may hold.
		assertFalse(ship.checkToLoad(new Cargo(7500, 0.7f), 1.025f));
		// Accepted twice in fresh water, the limits are scaled once.
		assertTrue(ship.checkToLoad(new Cargo(5000, 0.9f), 1.000f));
		assertTrue(ship.checkToLoad(new Cargo(5000, 0.9f), 1.000f));
		assertEquals(10500f / 1.025f, ship.getData(ShipParticular.MAXDISPLACEMENT), 0.01f);
		// The limits scale with the water: 10300 t fits in sea water, not in fresh.
		assertFalse(ship.checkToLoad(new Cargo(7900, 0.9f), 1.000f));
		assertTrue(ship.checkToLoad(new Cargo(7900, 0.9f), 1.025f));
	}

	@Test
	void cargoByDraughtIsReadFromTheHydrostaticTable() {
		assertTrue(ship.checkToLoad(5.5f, 0.8f, 1.025f));
		assertEquals(8217f - 2400f, ship.toLoad.getWeight());
		// Between rows 5.5 m (8217 t) and 6.0 m (9022 t).
		assertTrue(ship.checkToLoad(5.75f, 0.8f, 1.025f));
		assertEquals(8619.5f - 2400f, ship.toLoad.getWeight(), 0.01f);
		assertFalse(ship.checkToLoad(7.5f, 0.8f, 1.025f));
		assertFalse(ship.checkToLoad(9f, 0.8f, 1.025f));
		// Below the first row (1.0 m) the ship is too light.
		assertFalse(ship.checkToLoad(0.5f, 0.8f, 1.025f));
	}

	@Test
	void draughtAndTrimOfAPlan() {
		ship.checkToLoad(new Cargo(6000, 0.8f), 1.025f);
		// 8400 t lies 183/805 of the way from 8217 t (5.5 m) to 9022 t (6.0 m).
		assertEquals(5.6137f, ship.getData(ShipParticular.DRAUGHT), 0.0005f);
		ship.loadVolumes(new ArrayList<Float>(Arrays.asList(1600f, 1600f, 1600f, 1600f, 1100f, 0f)));
		// LCG (1280 * 47.8 - 880 * 17.9725 - 2400 * 5) / 8400 = 3.9724 forward of LCB 0.4773,
		// MCT 15026: trim by the head.
		assertEquals(3.9724f, ship.getData(ShipParticular.LCG), 0.0005f);
		assertEquals(-1.9539f, ship.getData(ShipParticular.TRIM), 0.0005f);
		assertEquals(4.5658f, ship.getData(ShipParticular.DAFT), 0.0005f);
		assertEquals(6.5197f, ship.getData(ShipParticular.DFWD), 0.0005f);
	}

	@Test
	void tankInterpolatesLcgBetweenRows() {
		Tank tank = new Tank("X", 100);
		tank.addData(0, 2);
		tank.addData(100, 4);
		tank.setVolume(25, 0.8f);
		assertEquals(2.5f, tank.getLCG());
		assertEquals(20f, tank.getCargo());
		tank.setVolume(100, 0.8f);
		assertEquals(4f, tank.getLCG());
		// A table that starts above empty is extended below its first row.
		Tank upper = new Tank("Y", 100);
		upper.addData(50, 3);
		upper.addData(100, 4);
		upper.setVolume(0, 0.8f);
		assertEquals(2f, upper.getLCG());
	}
}
