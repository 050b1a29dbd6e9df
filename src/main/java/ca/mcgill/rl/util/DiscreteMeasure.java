package ca.mcgill.rl.util;

import java.util.List;

/**
 * Implements a discrete probability measure.
 */

public class DiscreteMeasure implements ProbabilityMeasure {

	/**
	 * The {@link StateSpace} on which this measure is defined.
	 */
	private StateSpace stateSpace;

	/**
	 * The probability of each state (the states with 0 probability are excluded
	 * from the list or, for efficiency, have 0 as probability).
	 */
	private List probabilities;

	/**
	 * The states with non-zero probability.
	 */
	private List states;

	public DiscreteMeasure(List nonZeroProbabilityStates, List probabilities) {
		states = nonZeroProbabilityStates;
		this.probabilities = probabilities;
	}

	/**
	 * @return A list of states containing all the states that has a non-zero
	 *         probability.
	 */
	public List getNonZeroProbabilityStates() {
		return states;
	}

	public double integrate(RealValuedFunction f) {
		double partialSum = 0;
		for (int i = 0; i < states.size(); i++) {
			partialSum += f.evaluateAt((State) states.get(i))
					* ((Double) probabilities.get(i)).doubleValue();
		}
		return partialSum;
	}
	
	public void setStateSpace(StateSpace s) {
		stateSpace = s;
	}

	public StateSpace getStateSpace() {
		return stateSpace;
	}
}
