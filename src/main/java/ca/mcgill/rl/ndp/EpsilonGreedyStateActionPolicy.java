/*
 * Builds an epsilon-greedy wrapper whose enclosed policy must implement ImplicitStateActionPolicy
 * and receives the state-action approximator held here. Call setStateActionApproximator before
 * configure, since configure passes on the field's value at that moment.
 */
package ca.mcgill.rl.ndp;

import ca.mcgill.rl.util.Configurable;
import ca.mcgill.rl.util.TypedProperties;

public class EpsilonGreedyStateActionPolicy extends EpsilonGreedyPolicy implements ImplicitStateActionPolicy {
	private StateActionApproximator stateActionApproximator;
	private static String propertyPrefix=
		"EpsilonGreedyStateActionPolicy.";
	
	public void setStateActionApproximator(StateActionApproximator s) {
		this.stateActionApproximator=s;
	}
	
	/**
	 * Keys are read under this class's own prefix, and the approximator is handed over before the
	 * enclosed policy configures itself.
	 */
	public void configure(TypedProperties properties) {
		epsilon=
			properties.getPropertyAsDouble(propertyPrefix+"epsilon");
		enclosedPolicy=
			(Policy)
			properties.getPropertyAsObject(propertyPrefix+"enclosedPolicy");
		((ImplicitStateActionPolicy) enclosedPolicy).setStateActionApproximator(this.stateActionApproximator);
		if (enclosedPolicy instanceof Configurable) {
			((Configurable) enclosedPolicy).configure(properties);
		}
	}
}
