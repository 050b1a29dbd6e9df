/*
 * Learns an approximation of state values with temporal-difference updates while a configured
 * learning policy chooses the actions. It acts through a greedy cost-to-go policy that shares the
 * same approximator. The environment must supply transition probabilities, and setEnvironment must
 * come before configure, which reads the state space and those probabilities. Each actAndLearn
 * call updates the value of the previous state from the reward and the current state's value, then
 * remembers the current state for the next call. initialize clears that memory, so the next call
 * starts a fresh trajectory with no update.
 */
package ca.mcgill.rl.ndp;

import ca.mcgill.rl.util.Configurable;
import ca.mcgill.rl.util.Gaugeable;
import ca.mcgill.rl.util.RealSequence;
import ca.mcgill.rl.util.TypedProperties;

import java.io.File;
import java.util.List;

/**
 * Class TDAgent implements an agent that learns the cost-to-go
 * approximator with the TD algorithm. 
 * <p>
 * It requires a modelled environment.
 *
 */
public class TDAgent implements Agent, Configurable, Gaugeable 
{
	private ca.mcgill.rl.util.State backedUpState; /// Previous state. Used for updating.
	private static String propertyPrefix = "TDAgent.";
	private Policy learningPolicy;
	private SimpleImplicitCostToGoPolicy greedyPolicy;
	private Approximator approximator;
	private double discountFactor;
	/**
	 * Counts updates only, not calls, and indexes the step-size sequence; initialize does not
	 * reset it.
	 */
	private int iterationNumber = 0;     /// This variable is used to determine the step-size of the gradient descent.
	private RealSequence stepSizeSequence;
	private ModelledEnvironmentSimulator environment;
	
    /* (non-Javadoc)
	 * @see ca.mcgill.rl.ndp.Agent#initialize()
	 */
	public void initialize() {
		backedUpState = null;
	}

	/* (non-Javadoc)
	 * @see ca.mcgill.rl.ndp.Agent#act()
	 */
	public Action act() 
	{
		ca.mcgill.rl.util.State currentState = environment.getState();
		List possibleActions = environment.getPossibleActions();
		return greedyPolicy.selectAction(currentState, possibleActions);		
	}

	/* (non-Javadoc)
	 * @see ca.mcgill.rl.ndp.Agent#actAndLearn()
	 */
	public Action actAndLearn() 
	{
		ca.mcgill.rl.util.State currentState = environment.getState(); 
		double reward = environment.getReward();
		List possibleActions = environment.getPossibleActions();
		
		double temporalDifference;
		ca.mcgill.rl.util.AffineVector parametersIncrement;

		// First call of a trajectory: the reward is read but unused, and no update happens because
		// there is no previous state.
		if (backedUpState == null)
		{
			backedUpState = currentState;
			return learningPolicy.selectAction(currentState, possibleActions);
		}
		
		// Example: a reward of 1, a discount of 0.9, a current-state value of 2 and a
		// previous-state value of 1.5 give 1 + 1.8 - 1.5 = 1.3. With a step size of 0.1, the
		// gradient at the previous state is scaled by 0.13.
		temporalDifference =  reward + discountFactor * approximator.evaluateAt(currentState)
		   	 				  - approximator.evaluateAt(backedUpState);

		parametersIncrement = approximator.computeGradient(backedUpState);
		parametersIncrement.times(temporalDifference);
		parametersIncrement.times(stepSizeSequence.getTerm(iterationNumber));
		approximator.updateParameters(parametersIncrement); 

		iterationNumber++;
		backedUpState = currentState;

		return learningPolicy.selectAction(currentState, possibleActions);
	}

	public void setDiscountFactor(double discountFactor) 
	{
		this.discountFactor = discountFactor;
	}

	/* (non-Javadoc)
	 * @see ca.mcgill.rl.ndp.Agent#setEnvironment(ca.mcgill.rl.ndp.EnvironmentSimulator)
	 */
	public void setEnvironment(EnvironmentSimulator environment) 
	{
		// Throws ClassCastException unless the environment is a ModelledEnvironmentSimulator.
		this.environment = (ModelledEnvironmentSimulator)environment;
	}

	/* (non-Javadoc)
	 * @see ca.mcgill.rl.util.Configurable#configure(ca.mcgill.rl.util.TypedProperties)
	 */
	public void configure(TypedProperties properties) 
	{
		stepSizeSequence = (RealSequence)properties.getPropertyAsObject(propertyPrefix + "stepSizeSequence");
		if (stepSizeSequence instanceof Configurable)
			((Configurable)stepSizeSequence).configure(properties);
		
		approximator = 
	    (Approximator)properties.getPropertyAsObject(propertyPrefix + "approximator");
		approximator.setStateSpace(environment.getStateSpace());
		if (approximator instanceof Configurable)
	    {
			((Configurable)approximator).configure(properties);
	    }
		learningPolicy = 
	    (ImplicitCostToGoPolicy)properties.getPropertyAsObject(propertyPrefix + "learningPolicy");
		((ImplicitCostToGoPolicy)learningPolicy).setApproximator(approximator);
		((ImplicitCostToGoPolicy)learningPolicy).setTransitionProbabilities(environment.getTransitionProbabilities());
		if (learningPolicy instanceof Configurable)
		{
			((Configurable)learningPolicy).configure(properties);
		}

		// Shares the learned approximator, so act reflects every update made by actAndLearn.
		greedyPolicy = new SimpleImplicitCostToGoPolicy();
		greedyPolicy.setApproximator(approximator);
		greedyPolicy.setTransitionProbabilities(environment.getTransitionProbabilities());
	}

	public void printStatistics(File experimentDirectory) 
	{
		// Writes nothing if the approximator is not Gaugeable.
		if (approximator instanceof Gaugeable)
		{
			File subDirectory = new File(experimentDirectory, "approximator");
			if (!subDirectory.isDirectory())
				subDirectory.mkdir();
			((Gaugeable)approximator).printStatistics(subDirectory);
		}
	}
}
