package ca.mcgill.rl.sdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.mcgill.rl.apps.SimpleFunction;
import ca.mcgill.rl.util.AffineVector;
import ca.mcgill.rl.util.EuclideanLocation;
import ca.mcgill.rl.util.TypedProperties;

import java.io.FileInputStream;

import org.junit.Before;
import org.junit.Test;

public class SparseDistributedMemoryTest {

	private EuclideanSDMArchitecture sdm;

	/** The memory as apps.SupervisedTest configures it: unit square, radius 0.05, minDensity 3. */
	@Before
	public void configureAsTheProgramsDo() throws Exception {
		TypedProperties properties = new TypedProperties();
		properties.load(new FileInputStream("parameters/supervisedTestParameters.properties"));
		sdm = new EuclideanSDMArchitecture();
		sdm.setStateSpace(new SimpleFunction().getStateSpace());
		sdm.configure(properties);
	}

	private static EuclideanLocation location(double x, double y) {
		EuclideanLocation location = new EuclideanLocation(2);
		location.setCoordinate(0, x);
		location.setCoordinate(1, y);
		return location;
	}

	@Test
	public void insertedLocationsKeepTheWeightPredictedForThem() {
		for (int i = 0; i < 50; i++) {
			double evaluation = sdm.evaluateAt(location(0.5, 0.5));
			AffineVector gradient = sdm.computeGradient(location(0.5, 0.5));
			gradient.times(1.0 - evaluation);
			sdm.updateParameters(gradient);
		}
		// Walk out of the trained region: where the manager inserts, a second look sees the same value.
		int trainedInsertions = 0;
		for (int k = 1; k <= 100; k++) {
			EuclideanLocation point = location(0.5 + 0.001 * k, 0.5);
			int before = sdm.getHardLocationSupport().getNumberOfParameters();
			double firstLook = sdm.evaluateAt(point);
			if (sdm.getHardLocationSupport().getNumberOfParameters() > before) {
				assertEquals(firstLook, sdm.evaluateAt(point), 1e-9);
				if (firstLook > 0) {
					trainedInsertions++;
				}
			}
		}
		assertTrue(trainedInsertions > 0);
	}
}
