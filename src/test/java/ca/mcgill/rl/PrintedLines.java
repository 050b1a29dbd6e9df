package ca.mcgill.rl;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

/**
 * Test helper: the lines a program prints on System.out.
 */
public class PrintedLines {

	public static List of(Runnable program) {
		PrintStream standardOutput = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			program.run();
		} finally {
			System.setOut(standardOutput);
		}
		return Arrays.asList(buffer.toString().split("\n"));
	}

	/** The second field of a printed line, as a double. */
	public static double value(List lines, int i) {
		return Double.parseDouble(((String) lines.get(i)).split("[ \t]")[1]);
	}
}
