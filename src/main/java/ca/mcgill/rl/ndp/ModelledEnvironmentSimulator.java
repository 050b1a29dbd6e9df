/*
 * Is an environment simulator that also exposes a model of its transition probabilities.
 */
package ca.mcgill.rl.ndp;

public interface ModelledEnvironmentSimulator extends EnvironmentSimulator {
	public TransitionProbabilities getTransitionProbabilities();
}
