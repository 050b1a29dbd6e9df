/*
 * Runs HeuristicEvaluator.main on a temporary copy of the shipped evaluator parameters with an
 * overridden discount factor, then reads back the evaluations file it writes in that directory.
 * Undiscounted, each of the 121 lines must have three fields and a value in (-1000, 0]. A discount
 * of 0.9 must keep the lowest value between -10 and -1.
 */
package ca.mcgill.rl.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.mcgill.rl.util.TypedProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HeuristicEvaluatorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Runs HeuristicEvaluator.main on the shipped parameters with the given discount factor; returns its evaluations. */
	private List evaluate(String discountFactor) throws Exception {
		TypedProperties properties = new TypedProperties();
		properties.load(new FileInputStream("parameters/evaluatorParameters.properties"));
		properties.setProperty("HeuristicEvaluator.discountFactor", discountFactor);
		File directory = folder.newFolder();
		properties.store(new FileOutputStream(new File(directory, "evaluatorParameters.properties")), null);
		HeuristicEvaluator.main(new String[] {directory.getPath()});
		return Files.readAllLines(new File(directory, "evaluations").toPath());
	}

	@Test
	public void heuristicReachesTheGoalFromEveryGridPoint() throws Exception {
		List lines = evaluate("1");
		// There is one line per start point of an 11 by 11 grid, 121 in all. The three
		// space-separated fields end with the value.
		assertEquals(11 * 11, lines.size());
		for (int i = 0; i < lines.size(); i++) {
			String[] fields = ((String) lines.get(i)).split(" ");
			assertEquals(3, fields.length);
			double value = Double.parseDouble(fields[2]);
			assertTrue(value > -1000 && value <= 0);
		}
	}

	@Test
	public void aFractionalDiscountFactorDiscountsTheEvaluations() throws Exception {
		List lines = evaluate("0.9");
		// Starting at 0 is safe because every value is non-positive, so the minimum can only go
		// down from there.
		double lowest = 0;
		for (int i = 0; i < lines.size(); i++) {
			lowest = Math.min(lowest, Double.parseDouble(((String) lines.get(i)).split(" ")[2]));
		}
		// -1 a step, discounted by 0.9: above -1 / (1 - 0.9) = -10, and below the -1 that a discount of 0 gives
		assertTrue(lowest > -10 && lowest < -1);
	}
}
