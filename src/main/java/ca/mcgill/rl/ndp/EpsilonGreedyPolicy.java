package ca.mcgill.rl.ndp;

import ca.mcgill.rl.util.Configurable;
import ca.mcgill.rl.util.TypedProperties;

import java.util.List;
import java.util.Random;

/**
   This is an <code>EpsilonGreedyPolicy</code> enclosing another
   policy, which it calls should the random value generated not
   be in the <i>epsilon</i> range.

   For simplicity, the order of calls of policy objects in a
   hierarchical structure is set inside the class definitions
   themselves, so that, in a scenario such as here, the
   <code>EpsilonGreedyPolicy</code> takes care to call the
   <code>selectAction()</code> method of the enclosed policy
   <em>after</em> deciding to call it, and not the other way around.
*/
public class EpsilonGreedyPolicy
implements Policy, Configurable {
	protected Policy enclosedPolicy;
	private Random randomNumberGenerator;
	private static String propertyPrefix=
		"EpsilonGreedyPolicy.";
	// The constant epsilon governing the frequency of exploratory
	// actions.
	protected double epsilon;

	public EpsilonGreedyPolicy() {
		super();
		randomNumberGenerator=
			new Random(System.currentTimeMillis());
	}

	public Action
	selectAction(ca.mcgill.rl.util.State currentState, List possibleActions) {
		if (randomNumberGenerator.nextDouble()<epsilon) {
			return (Action)
				possibleActions.get(randomNumberGenerator.nextInt(possibleActions.size()));
		} else {
			return
				enclosedPolicy.selectAction(currentState,
							    possibleActions);
		}
	}

	public void configure(TypedProperties properties) {
		epsilon=
			properties.getPropertyAsDouble(propertyPrefix+"epsilon");
		enclosedPolicy=
			(Policy)
			properties.getPropertyAsObject(propertyPrefix+"enclosedPolicy");
		if (enclosedPolicy instanceof Configurable) {
			((Configurable) enclosedPolicy).configure(properties);
		}
	}
}
