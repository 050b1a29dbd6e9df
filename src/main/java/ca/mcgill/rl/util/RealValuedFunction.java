package ca.mcgill.rl.util;

/**
 * Implements a real valued function over a
 * {@link ca.mcgill.rl.util.StateSpace}.
 */

public interface RealValuedFunction {

	StateSpace getStateSpace();
	void setStateSpace(StateSpace s);
	double evaluateAt(State s);
}
