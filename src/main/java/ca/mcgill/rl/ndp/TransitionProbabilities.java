package ca.mcgill.rl.ndp;

import ca.mcgill.rl.util.ProbabilityMeasure;

/**
 * Interface TransitionProbabilities is a transition probability kernel indexed
 * by a state-action pair.
 *
 */

public interface TransitionProbabilities
{
	public ProbabilityMeasure getTransitionProbabilityMeasure(ca.mcgill.rl.util.State currentState, Action currentAction);

}
