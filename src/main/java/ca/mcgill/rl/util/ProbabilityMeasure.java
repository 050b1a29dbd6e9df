package ca.mcgill.rl.util;

/**
 * Defines a probability measure.
 */

public interface ProbabilityMeasure {

	/**
	 * Computes the integral of f with respect to this measure.
	 */
	double integrate(RealValuedFunction f);
	void setStateSpace(StateSpace s);
	StateSpace getStateSpace();
}
