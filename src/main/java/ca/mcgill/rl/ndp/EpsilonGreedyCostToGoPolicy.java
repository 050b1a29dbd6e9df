/*
 * Builds an epsilon-greedy wrapper around a cost-to-go policy, passing the approximator and
 * transition model held here to the enclosed policy during configure. Call both setters before
 * configure, because configure hands over whatever the fields hold at that moment. The enclosed
 * policy must implement ImplicitCostToGoPolicy, or the cast throws.
 */
package ca.mcgill.rl.ndp;

import ca.mcgill.rl.util.Configurable;
import ca.mcgill.rl.util.TypedProperties;

public class EpsilonGreedyCostToGoPolicy extends EpsilonGreedyPolicy implements ImplicitCostToGoPolicy {
	private Approximator approximator;
	private TransitionProbabilities transitionProbabilities;
	private static String propertyPrefix="EpsilonGreedyCostToGoPolicy.";

	public void setApproximator(Approximator a) {
		this.approximator=a;
	}

	public void setTransitionProbabilities(TransitionProbabilities t) {
		this.transitionProbabilities=t;
	}

	/**
	 * Keys are read under this class's own prefix, not the parent's, and the enclosed policy gets
	 * its collaborators before its own configure runs.
	 */
	public void configure(TypedProperties properties) {
		epsilon=
			properties.getPropertyAsDouble(propertyPrefix+"epsilon");
		enclosedPolicy=
			(Policy)
			properties.getPropertyAsObject(propertyPrefix+"enclosedPolicy");
		((ImplicitCostToGoPolicy) enclosedPolicy).setApproximator(approximator);
		((ImplicitCostToGoPolicy) enclosedPolicy).setTransitionProbabilities(transitionProbabilities);
		if (enclosedPolicy instanceof Configurable) {
			((Configurable) enclosedPolicy).configure(properties);
		}
	}
}
