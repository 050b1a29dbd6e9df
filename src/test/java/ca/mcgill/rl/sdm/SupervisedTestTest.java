/*
 * Runs the sdm SupervisedTest with no arguments and checks that its last of 10000 printed errors
 * is under a twentieth of the first.
 */
package ca.mcgill.rl.sdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.mcgill.rl.PrintedLines;

import java.util.List;

import org.junit.Test;

public class SupervisedTestTest {

	@Test
	public void errorFallsFarBelowItsFirstValue() {
		List lines = PrintedLines.of(() -> SupervisedTest.main(new String[0]));

		assertEquals(10000, lines.size());
		assertTrue(PrintedLines.value(lines, 9999) < PrintedLines.value(lines, 0) / 20);
	}
}
