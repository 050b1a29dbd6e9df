package ca.mcgill.rl.util;

import java.io.File;

public interface Gaugeable {
	/**
	 * Prints measure metrics to a gauge file. What is printed depends on the
	 * program. While this behaviour cannot be described precisely, its general goal
	 * is to print enough information to be able to analyse and compare the learning
	 * job.
	 * 
	 * @param f the file to print the metrics to.
	 */
	void printStatistics(File f);
}
