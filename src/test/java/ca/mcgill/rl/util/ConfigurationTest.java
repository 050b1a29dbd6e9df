/*
 * Checks TypedProperties' read errors: a missing or unparsable int or double property throws a
 * RuntimeException naming the property, and an object property naming an unknown class reads as
 * null. It also checks that RationalSequence term n equals scalingFactor / (scalingFactor + n).
 */
package ca.mcgill.rl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ConfigurationTest {

	/**
	 * fail() throws an AssertionError, which is not a RuntimeException, so a read that does not
	 * throw fails the test instead of being caught.
	 */
	private static void assertMessage(String message, Runnable read) {
		try {
			read.run();
			fail();
		} catch (RuntimeException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void badOrMissingValuesGiveTheirMessage() {
		TypedProperties properties = new TypedProperties();
		properties.setProperty("word", "ten");
		assertMessage("Property absent missing in the property file.", () -> properties.getPropertyAsInt("absent"));
		assertMessage("Property word should be an integer.", () -> properties.getPropertyAsInt("word"));
		assertMessage("Property absent missing in the property file.", () -> properties.getPropertyAsDouble("absent"));
		assertMessage("Property word should be a double.", () -> properties.getPropertyAsDouble("word"));
		properties.setProperty("class", "ca.mcgill.rl.util.NoSuchClass");
		// An unknown class name gives null rather than an exception.
		assertNull(properties.getPropertyAsObject("class"));
	}

	@Test
	public void rationalSequenceIsScalingFactorOverScalingFactorPlusIndex() {
		TypedProperties properties = new TypedProperties();
		properties.setProperty("RationalSequence.scalingFactor", "1000");
		RationalSequence sequence = new RationalSequence();
		sequence.configure(properties);
		assertEquals(1.0, sequence.getTerm(0), 0);
		// 1000 / (1000 + 1000) = 0.5, and for term 3000, 1000 / 4000 = 0.25.
		assertEquals(0.5, sequence.getTerm(1000), 0);
		assertEquals(0.25, sequence.getTerm(3000), 0);
	}
}
