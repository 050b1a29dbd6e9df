package ca.mcgill.rl.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HeuristicEvaluatorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void heuristicReachesTheGoalFromEveryGridPoint() throws Exception {
		File directory = folder.newFolder();
		Files.copy(new File("parameters/evaluatorParameters.properties").toPath(),
				new File(directory, "evaluatorParameters.properties").toPath(), StandardCopyOption.REPLACE_EXISTING);

		HeuristicEvaluator.main(new String[] {directory.getPath()});

		List lines = Files.readAllLines(new File(directory, "evaluations").toPath());
		assertEquals(11 * 11, lines.size());
		for (int i = 0; i < lines.size(); i++) {
			String[] fields = ((String) lines.get(i)).split(" ");
			assertEquals(3, fields.length);
			double value = Double.parseDouble(fields[2]);
			assertTrue(value > -1000 && value <= 0);
		}
	}
}
