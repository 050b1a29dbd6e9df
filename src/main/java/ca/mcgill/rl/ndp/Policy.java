package ca.mcgill.rl.ndp;

import java.util.List;

/**
   This interface defines a policy which given a state and a list of
   available actions, selects one such action (possibly according to a
   given stochastic rule).
 */
public interface Policy {
	public ca.mcgill.rl.ndp.Action selectAction(ca.mcgill.rl.util.State currentState, List possibleActions);
}
