/*
 * Keeps one approximator per action in a hash map keyed by the action, and sends each prediction,
 * gradient or parameter update to the approximator of the given action. configure builds the map
 * from the environment's possible actions, so setEnvironment must be called first. Actions passed
 * in later must match those keys through their equals and hashCode.
 */
package ca.mcgill.rl.ndp;

import ca.mcgill.rl.util.Configurable;
import ca.mcgill.rl.util.Gaugeable;
import ca.mcgill.rl.util.TypedProperties;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Class StateActionApproximator implements an approximator for the
 * state-action space of an MDP.  It is made up of one approximator for
 * each action the agent can perform.  If the agent requests an unknown
 * action, an exception is generated.
 *
 */
public class StateActionApproximator implements Gaugeable, Configurable
{
	private Map approximators;
	private EnvironmentSimulator environment;
	private static String propertyPrefix = "StateActionApproximator.";
	
	/**
	 * Only the given action's approximator changes; the other actions keep their parameters.
	 */
	public void updateParameters(ca.mcgill.rl.util.AffineVector parametersIncrement, Action action)
	{
		((Approximator)approximators.get(action)).updateParameters(parametersIncrement);	
	}

	public double predict(ca.mcgill.rl.util.State state, Action action)
	{
		return  ((Approximator)approximators.get(action)).evaluateAt(state);
	}

	public ca.mcgill.rl.util.AffineVector computeGradient(ca.mcgill.rl.util.State state, Action action)
	{
		return ((Approximator)approximators.get(action)).computeGradient(state);
	}

	public void printStatistics(File directory) 
	{
		// Subdirectories are numbered in hash map iteration order, and only Gaugeable
		// approximators get a number, so approximator_0 is not tied to any particular action.
		Iterator approximatorsIterator = approximators.values().iterator();
		int i = 0;
		while (approximatorsIterator.hasNext())
		{
			Object currentObject = approximatorsIterator.next();
			if (currentObject instanceof Gaugeable)
			{
				File subDirectory = new File(directory,"approximator_" + i);
				i++;
				if (!subDirectory.isDirectory())
					subDirectory.mkdir();
				((Gaugeable)currentObject).printStatistics(subDirectory);
			}			
		}
	}

	public void configure(TypedProperties properties) 
	{
		approximators = new HashMap();
		Object currentAction;
		Approximator currentApproximator;

		// The action set is read once, at configure time; an action not among these has no
		// approximator in the map.
		Iterator actionsIterator = environment.getPossibleActions().iterator();
		while (actionsIterator.hasNext())
		{
			currentAction = actionsIterator.next();
         	currentApproximator = 
         	(Approximator)properties.getPropertyAsObject(propertyPrefix + "approximators");
         	// Each approximator gets the state space before its own configure runs.
         	currentApproximator.setStateSpace(environment.getStateSpace());
         	if (currentApproximator instanceof Configurable)
         		((Configurable)currentApproximator).configure(properties);
         	approximators.put(currentAction, currentApproximator);
   			
		}
	}

	public void setEnvironment(EnvironmentSimulator environment) 
	{
		this.environment = environment;
		
	}

}
