/*
 * Builds an epsilon-greedy wrapper whose enclosed policy is a HeuristicPolicy that receives the
 * environment held here. Call setEnvironment before configure, because configure passes on
 * whatever the field holds at that time.
 */
package ca.mcgill.rl.ndp;

import ca.mcgill.rl.util.Configurable;
import ca.mcgill.rl.util.TypedProperties;

/**
   A modified version of <code>EpsilonGreedyPolicy</code> for use with
   objects implementing <code>HeuristicPolicy</code>
*/
public class EpsilonGreedyHeuristicPolicy extends EpsilonGreedyPolicy implements HeuristicPolicy {
	private static String propertyPrefix="EpsilonGreedyHeuristicPolicy.";
	private EnvironmentSimulator environment;

	public void setEnvironment(EnvironmentSimulator environment) {
		this.environment=environment;
	}

	/**
	 * Keys use this class's prefix, and the enclosed policy is given the environment before its
	 * own configure reads its keys.
	 */
	public void configure(TypedProperties properties) {
		epsilon=
			properties.getPropertyAsDouble(propertyPrefix+"epsilon");
		enclosedPolicy=
			(Policy)
			properties.getPropertyAsObject(propertyPrefix+"enclosedPolicy");
		((HeuristicPolicy) enclosedPolicy).setEnvironment(environment);
		if (enclosedPolicy instanceof Configurable) {
			((Configurable) enclosedPolicy).configure(properties);
		}
	}
}
