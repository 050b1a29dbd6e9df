package ca.mcgill.rl.util;

/**
 * This interface defines a sequence of real numbers. It has a unique method: <code>getTerm(int n)</code>
 * which returns the nth term of the sequence.
 */
public interface RealSequence {

	/**
	 * Gets the <code>n</code>th term of the sequence.
	 * @param n The number of the term in the sequence to be returned.
	 */
	public double getTerm(int n);

}
