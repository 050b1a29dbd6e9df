package ca.mcgill.rl.ndp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Class SimpleImplicitCostToGoPolicy implements a simple
 * implicit cost-to-go policy, which uses the transition probabilities
 * of the stochastic system to evaluate each action.
 *
 */
public class SimpleImplicitCostToGoPolicy implements ImplicitCostToGoPolicy 
{
	private Approximator approximator;
	private TransitionProbabilities transitionProbabilities;
	public void setApproximator(Approximator approximator)
	{
		this.approximator = approximator;
	}
	
	private Random randomNumberGenerator = new Random(System.currentTimeMillis());
	public void setTransitionProbabilities(TransitionProbabilities transitionProbabilities)
	{
		this.transitionProbabilities = transitionProbabilities;
	}

	public Action selectAction(ca.mcgill.rl.util.State currentState, List possibleActions) 
	{
        if (possibleActions.isEmpty())
    		throw new RuntimeException("No action available at current state " + currentState.toString());

        List optimalActions = new ArrayList();  // This ArrayList will hold all actions currently thought optimal.
    	Iterator possibleActionsIterator = possibleActions.iterator();
    	double currentValue;
    	double maxValue = -Double.MAX_VALUE;
    	// Find the optimal actions, and randomly pick one.  Break optimality ties randomly.
    	while ( possibleActionsIterator.hasNext() )
    	{
    		Action currentAction = (Action)possibleActionsIterator.next();
    		currentValue = transitionProbabilities.getTransitionProbabilityMeasure(currentState, currentAction).integrate(approximator);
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
}
