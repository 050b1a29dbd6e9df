/*
 * Exercises the Euclidean sparse distributed memory, configured before each test from the
 * supervised-test parameters. store adds a radius-0.05 hard location with a chosen weight straight
 * into the hard location support, so similarities, neighborhoods, evaluations and gradients can be
 * checked against hand-worked numbers. Other tests let the memory's manager insert locations on
 * evaluation. They check that the manager keeps a minimum number of neighbours until maxCapacity
 * is reached. They also check that a location inserted at a point keeps the value just predicted
 * there.
 */
package ca.mcgill.rl.sdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.mcgill.rl.apps.SimpleFunction;
import ca.mcgill.rl.util.AffineVector;
import ca.mcgill.rl.util.EuclideanLocation;
import ca.mcgill.rl.util.TypedProperties;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class SparseDistributedMemoryTest {

	/**
	 * Kept as a field so a test can change one setting and call configure again for a fresh
	 * memory.
	 */
	private TypedProperties properties = new TypedProperties();
	private EuclideanSDMArchitecture sdm;

	/** The memory as apps.SupervisedTest configures it: unit square, radius 0.05, minDensity 3. */
	@Before
	public void configureAsTheProgramsDo() throws Exception {
		properties.load(new FileInputStream("parameters/supervisedTestParameters.properties"));
		configure();
	}

	private void configure() {
		sdm = new EuclideanSDMArchitecture();
		sdm.setStateSpace(new SimpleFunction().getStateSpace());
		sdm.configure(properties);
	}

	private static List radius(double r0, double r1) {
		return Arrays.asList(new Double[] {new Double(r0), new Double(r1)});
	}

	/** Stores a hard location of radius 0.05 with the given weight, by hand. */
	private HardLocation store(double x, double y, double weight) {
		HardLocationSupport support = sdm.getHardLocationSupport();
		// Passing the current parameter count gives each stored location the next parameter index.
		// The gradient checks rely on components 0, 1 and 2 following storing order.
		HardLocation hardLocation = new WeightedMaxNormHardLocation(radius(0.05, 0.05), location(x, y), support.getNumberOfParameters());
		support.addHardLocation(hardLocation);
		support.setWeight(hardLocation, weight);
		return hardLocation;
	}

	private static EuclideanLocation location(double x, double y) {
		EuclideanLocation location = new EuclideanLocation(2);
		location.setCoordinate(0, x);
		location.setCoordinate(1, y);
		return location;
	}

	@Test
	public void insertedLocationsKeepTheWeightPredictedForThem() {
		// Each step scales the gradient by 1 - evaluation, pulling the value at (0.5, 0.5) toward
		// 1.
		for (int i = 0; i < 50; i++) {
			double evaluation = sdm.evaluateAt(location(0.5, 0.5));
			AffineVector gradient = sdm.computeGradient(location(0.5, 0.5));
			gradient.times(1.0 - evaluation);
			sdm.updateParameters(gradient);
		}
		// Walk out of the trained region: where the manager inserts, a second look sees the same value.
		int trainedInsertions = 0;
		// Steps of 0.001 reach 0.6, more than one radius beyond the trained point, so the manager
		// has to insert new locations along the way.
		for (int k = 1; k <= 100; k++) {
			EuclideanLocation point = location(0.5 + 0.001 * k, 0.5);
			int before = sdm.getHardLocationSupport().getNumberOfParameters();
			double firstLook = sdm.evaluateAt(point);
			if (sdm.getHardLocationSupport().getNumberOfParameters() > before) {
				// A second evaluation at the same point must give the same value, so an inserted
				// location takes the weight predicted there. A positive firstLook means that
				// weight came from training, not from 0.
				assertEquals(firstLook, sdm.evaluateAt(point), 1e-9);
				if (firstLook > 0) {
					trainedInsertions++;
				}
			}
		}
		assertTrue(trainedInsertions > 0);
	}

	@Test
	public void similarityFallsLinearlyToTheRadiusAndTakesTheMinimumOverDimensions() {
		WeightedMaxNormHardLocation hardLocation = new WeightedMaxNormHardLocation(radius(0.2, 0.01), location(0.0, 0.0), 0);
		assertEquals(1.0, hardLocation.similarityWith(location(0.0, 0.0)), 1e-12);
		// The offset is 0.1 on a radius of 0.2, giving 1 - 0.5 = 0.5.
		assertEquals(0.5, hardLocation.similarityWith(location(-0.1, 0.0)), 1e-12);
		// x gives 1 - 0.05/0.2 = 0.75 and y gives 1 - 0.0075/0.01 = 0.25. The minimum, 0.25, is
		// the similarity.
		assertEquals(0.25, hardLocation.similarityWith(location(0.05, -0.0075)), 1e-12);
		assertEquals(0.0, hardLocation.similarityWith(location(0.2, 0.0)), 1e-12);
		// 0.02 is twice the y radius, yet similarity stays at 0 rather than going negative.
		assertEquals(0.0, hardLocation.similarityWith(location(0.0, 0.02)), 1e-12);
		try {
			// A 3-dimensional point against a 2-dimensional location must throw.
			hardLocation.similarityWith(new EuclideanLocation(3));
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("same dimensionality"));
		}
	}

	@Test
	public void neighborhoodHoldsExactlyTheLocationsSimilarToThePoint() {
		// Only the first two locations lie within 0.05 in both coordinates of (0.52, 0.5). Each of
		// the other three is 0.06 or 0.07 away in one coordinate, so its similarity is 0.
		HardLocation sameCell = store(0.56, 0.53, 1);
		HardLocation neighbouringCell = store(0.48, 0.5, 1);
		store(0.58, 0.5, 1);
		store(0.45, 0.5, 1);
		store(0.52, 0.44, 1);

		ActiveLocations neighborhood = sdm.getHardLocationSupport().getNeighborhood(location(0.52, 0.5));

		assertEquals(new HashSet(Arrays.asList(new HardLocation[] {sameCell, neighbouringCell})),
				new HashSet(neighborhood.getHardLocations()));
		// one radius above the lower bound, the cell below is still searched
		HardLocation firstCell = store(0.02, 0.5, 1);
		// (0.02, 0.5) is 0.03 from (0.05, 0.5), so it is found. The locations stored earlier are
		// at least 0.4 away.
		assertEquals(Arrays.asList(new HardLocation[] {firstCell}),
				sdm.getHardLocationSupport().getNeighborhood(location(0.05, 0.5)).getHardLocations());
	}

	@Test
	public void evaluationIsTheSimilarityWeightedAverageAndTheGradientSumsToOne() {
		store(0.5, 0.5, 1);    // similarity 1
		store(0.525, 0.5, 2);  // similarity 0.5
		store(0.5, 0.46, 4);   // similarity 0.2
		EuclideanLocation point = location(0.5, 0.5);

		// The weighted sum is 1*1 + 0.5*2 + 0.2*4 = 2.8 and the similarities sum to 1.7, so the
		// value is about 1.647.
		assertEquals((1 * 1 + 0.5 * 2 + 0.2 * 4) / 1.7, sdm.evaluateAt(point), 1e-12);
		AffineVector gradient = sdm.computeGradient(point);
		assertEquals(3, gradient.getDimensionality());
		// Component i is similarity i divided by the similarity sum, the derivative of the average
		// by weight i, so the three components add up to 1.
		assertEquals(1 / 1.7, gradient.getComponent(0), 1e-12);
		assertEquals(0.2 / 1.7, gradient.getComponent(2), 1e-12);
		assertEquals(1.0, gradient.getComponent(0) + gradient.getComponent(1) + gradient.getComponent(2), 1e-12);
	}

	@Test
	public void managerKeepsMinDensityUntilMaxCapacity() {
		// Evaluating in an empty region makes the manager insert locations until the point has
		// minDensity (3) neighbours.
		sdm.evaluateAt(location(0.3, 0.3));
		assertEquals(3, sdm.getHardLocationSupport().getNeighborhood(location(0.3, 0.3)).getHardLocations().size());

		properties.setProperty("SimpleManager.maxCapacity", "3");
		configure();
		// With maxCapacity 3, the first evaluation fills the memory, so (0.7, 0.7), 0.4 away, gets
		// no locations.
		sdm.evaluateAt(location(0.3, 0.3));
		sdm.evaluateAt(location(0.7, 0.7));
		assertEquals(3, sdm.getHardLocationSupport().getNumberOfParameters());
		assertEquals(0, sdm.getHardLocationSupport().getNeighborhood(location(0.7, 0.7)).getHardLocations().size());
	}
}
