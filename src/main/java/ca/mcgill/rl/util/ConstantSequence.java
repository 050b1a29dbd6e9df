package ca.mcgill.rl.util;

/**
 * Simple sequence that never changes.
 */
public class ConstantSequence implements RealSequence {

	/**
	* The constant term that corresponds to every value returned by the sequence.
	*/
	private double constant;
	
	/**
	* @see #constant.
	*/
	public ConstantSequence() {
		constant = 1;
	}
	/**
	* @see #constant
	*/
	public ConstantSequence(double constant) {
		this.constant = constant;
	}

	/**
	* Returns <code>constant</code> whatever the index.
	*/
	public double getTerm(int n) {
		return constant;
	}
}
