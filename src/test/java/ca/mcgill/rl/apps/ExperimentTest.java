/*
 * Runs the Experiment program end to end on a temporary copy of the shipped experiment parameters,
 * cut to 60 iterations, and checks what it leaves in a single dated subfolder: the averaged-return
 * histogram and the saved approximator files. Each agent test goes through runExperiment, which
 * loads the properties, overrides them and stores them in a fresh folder before calling main with
 * that folder's path. The last test checks that Experiment, HeuristicEvaluator and SupervisedTest
 * each fail with the same message when given no directory.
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

public class ExperimentTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Runs Experiment.main on the shipped parameters with 60 iterations and the given agent,
	 * checks totalReturn.hist and returns the dated folder it was written in.
	 */
	private File runExperiment(String agent) throws Exception {
		// A discount factor of 1 leaves returns undiscounted, so the only lower bound checked is
		// -1000.
		return runExperiment(agent, "1", -1000);
	}

	/** The same with the given discount factor, whose averaged returns must not fall below lowestReturn. */
	private File runExperiment(String agent, String discountFactor, double lowestReturn) throws Exception {
		TypedProperties properties = new TypedProperties();
		properties.load(new FileInputStream("parameters/experimentParameters.properties"));
		properties.setProperty("Experiment.numberOfIterations", "60");
		properties.setProperty("Experiment.discountFactor", discountFactor);
		properties.setProperty("Experiment.agent", agent);
		File directory = folder.newFolder();
		// Experiment.main is given only the directory, so the overridden properties must be stored
		// under this name inside it.
		properties.store(new FileOutputStream(new File(directory, "experimentParameters.properties")), null);

		Experiment.main(new String[] {directory.getPath()});

		// The folder is fresh and empty, so exactly one subdirectory means main created one dated
		// result folder.
		File[] dated = directory.listFiles(File::isDirectory);
		assertEquals(1, dated.length);
		List lines = Files.readAllLines(new File(dated[0], "totalReturn.hist").toPath());
		// Averages are written every 20 iterations, so 60 iterations give three rows, labelled 0,
		// 20 and 40.
		assertEquals(3, lines.size());
		for (int i = 0; i < lines.size(); i++) {
			String[] fields = ((String) lines.get(i)).split("\t");
			assertEquals(String.valueOf(20 * i), fields[0]);
			double averagedReturn = Double.parseDouble(fields[1]);
			// Each step costs -1 or less, so an averaged return can never be above 0.
			assertTrue(averagedReturn >= lowestReturn && averagedReturn <= 0);
		}
		return dated[0];
	}

	@Test
	public void qLearningAgentWritesItsReturnsAndBothApproximators() throws Exception {
		File dated = runExperiment("ca.mcgill.rl.ndp.QLearningAgent");
		// Q-learning and SARSA keep one approximator per action, numbered from 0, while TDAgent
		// keeps a single approximator along with its hard location support.
		assertTrue(new File(dated, "approximator_0/2.3dd").isFile());
		assertTrue(new File(dated, "approximator_1/2.3dd").isFile());
	}

	@Test
	public void sarsaAgentWritesItsReturnsAndBothApproximators() throws Exception {
		File dated = runExperiment("ca.mcgill.rl.ndp.SARSAAgent");
		assertTrue(new File(dated, "approximator_0/2.3dd").isFile());
		assertTrue(new File(dated, "approximator_1/2.3dd").isFile());
	}

	@Test
	public void tdAgentWritesItsReturnsAndItsApproximator() throws Exception {
		File dated = runExperiment("ca.mcgill.rl.ndp.TDAgent");
		assertTrue(new File(dated, "approximator/2.3dd").isFile());
		assertTrue(new File(dated, "approximator/hardLocationSupport/2.3dd").isFile());
	}

	@Test
	public void aFractionalDiscountFactorDiscountsTheReturns() throws Exception {
		// -1 a step, discounted by 0.9: no return below -1 / (1 - 0.9) = -10
		runExperiment("ca.mcgill.rl.ndp.QLearningAgent", "0.9", -10);
	}

	@Test
	public void eachProgramAsksForItsDirectory() {
		Runnable[] programs = {
			() -> Experiment.main(new String[0]),
			() -> HeuristicEvaluator.main(new String[0]),
			() -> SupervisedTest.main(new String[0])};
		for (int i = 0; i < programs.length; i++) {
			try {
				programs[i].run();
				// AssertionError is not a RuntimeException, so it escapes the catch and fails the
				// test if a program returns normally.
				throw new AssertionError("no error without an argument");
			} catch (RuntimeException e) {
				assertEquals("You must specify the directory where the experiment parameters will be read and the results written.", e.getMessage());
			}
		}
	}
}
