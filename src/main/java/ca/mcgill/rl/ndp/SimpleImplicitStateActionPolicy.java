/*
 * Picks, for a given state, the action whose predicted value from a state-action approximator is
 * largest, and breaks ties uniformly at random. The approximator comes from the constructor or
 * from setStateActionApproximator, and it must be set before selectAction runs.
 */
package ca.mcgill.rl.ndp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Class SimpleImplicitStateActionPolicy implements a simple
 * implicit state-action policy based on a state-action approximator.
 *
 */
public class SimpleImplicitStateActionPolicy implements ImplicitStateActionPolicy 
{
	/**
	 * Seeded from the clock, so the tie-breaking choices differ from run to run.
	 */
	private Random randomNumberGenerator = new Random(System.currentTimeMillis());
	private StateActionApproximator approximator;

	public SimpleImplicitStateActionPolicy(StateActionApproximator approximator)
	{
		if (approximator == null) throw new RuntimeException("SimpleImplicitStateActionPolicy must be initialized with a non null approximator");
		this.approximator = approximator;
	}
	
	/**
	 * Leaves the approximator unset, so setStateActionApproximator must be called before
	 * selectAction.
	 */
	public SimpleImplicitStateActionPolicy()
	{
		
	}

	public Action selectAction(ca.mcgill.rl.util.State state, List possibleActions) 
	{
        if (possibleActions.isEmpty())
    		throw new RuntimeException("No action available at current state " + state.toString());

        List optimalActions = new ArrayList();  // This ArrayList will hold all actions currently thought optimal.
    	Iterator possibleActionsIterator = possibleActions.iterator();
    	double currentValue;
    	double maxValue = -Double.MAX_VALUE;
    	// Find the optimal actions, and randomly pick one.  Break optimality ties randomly.
    	while ( possibleActionsIterator.hasNext() )
    	{
    		Action currentAction = (Action)possibleActionsIterator.next();
    		currentValue = approximator.predict(state, currentAction);
    		// Example: predictions 2, 5, 5 for three actions leave the last two actions in the set
    		// with maxValue 5, and the final draw is nextInt(2). A strictly larger value discards
    		// all earlier tied actions.
    		if (currentValue > maxValue)
    		{
    			optimalActions.clear();
    			optimalActions.add(currentAction);
    			maxValue = currentValue;
    		}
    		else if (currentValue == maxValue)
    		{
        		optimalActions.add(currentAction);
    		}
    	}
    	return (Action)optimalActions.get(randomNumberGenerator.nextInt(optimalActions.size()));
	}

	public void setStateActionApproximator(StateActionApproximator stateActionApproximator) 
	{
		this.approximator = stateActionApproximator;		
	}
}
