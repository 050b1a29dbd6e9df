/*
 * Runs the apps SupervisedTest program on a copy of its shipped parameters and captures what it
 * prints. It checks that the averaged error in the last report is under a fifth of the first
 * report's, and that 9.3dd was written.
 */
package ca.mcgill.rl.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.mcgill.rl.PrintedLines;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SupervisedTestTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void averagedErrorFallsWhileLearning() throws Exception {
		File directory = folder.newFolder();
		Files.copy(new File("parameters/supervisedTestParameters.properties").toPath(),
				new File(directory, "supervisedTestParameters.properties").toPath(), StandardCopyOption.REPLACE_EXISTING);

		List lines = PrintedLines.of(() -> SupervisedTest.main(new String[] {directory.getPath()}));

		// a header, then one line every 2000 of the 20000 iterations
		assertEquals(11, lines.size());
		// Index 0 is the header, so the first report is at index 1 and the tenth is at index 10.
		assertTrue(PrintedLines.value(lines, 10) < PrintedLines.value(lines, 1) / 5);
		assertTrue(new File(directory, "9.3dd").isFile());
	}
}
