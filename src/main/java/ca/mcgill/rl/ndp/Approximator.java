/*
 * Declares a real-valued function whose parameters change by a vector increment and whose gradient
 * at a state can be computed.
 */
package ca.mcgill.rl.ndp;

import ca.mcgill.rl.util.RealValuedFunction;

public interface Approximator extends RealValuedFunction {
	public void updateParameters(ca.mcgill.rl.util.AffineVector v);
	public ca.mcgill.rl.util.AffineVector computeGradient(ca.mcgill.rl.util.State s);
}
