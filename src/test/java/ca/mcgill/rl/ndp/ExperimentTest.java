/*
 * Configures a TDAgent on a MountainCarEnvironment from the shipped parameters with discount 1,
 * then runs an Experiment directly while capturing its output. It expects 200 lines, each numbered
 * by its index and carrying an average return within [-1000, 0].
 */
package ca.mcgill.rl.ndp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.mcgill.rl.PrintedLines;
import ca.mcgill.rl.util.TypedProperties;

import java.io.FileInputStream;
import java.util.List;

import org.junit.Test;

public class ExperimentTest {

	@Test
	public void tdAgentRunsTheFixedSchedule() throws Exception {
		TypedProperties properties = new TypedProperties();
		properties.load(new FileInputStream("parameters/experimentParameters.properties"));
		MountainCarEnvironment environment = new MountainCarEnvironment();
		TDAgent agent = new TDAgent();
		agent.setEnvironment(environment);
		agent.setDiscountFactor(1);
		agent.configure(properties);

		List lines = PrintedLines.of(() -> new Experiment(agent, environment).startExperiment());

		assertEquals(200, lines.size());
		for (int i = 0; i < lines.size(); i++) {
			assertTrue(((String) lines.get(i)).startsWith(i + " "));
			double average = PrintedLines.value(lines, i);
			assertTrue(average >= -1000 && average <= 0);
		}
	}
}
