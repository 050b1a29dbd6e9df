package ca.mcgill.rl.ndp;

import ca.mcgill.rl.util.Configurable;
import ca.mcgill.rl.util.Gaugeable;
import ca.mcgill.rl.util.RealSequence;
import ca.mcgill.rl.util.TypedProperties;

import java.io.File;
import java.util.List;

/**
 * Class SARSAAgent implements an agent which learns to estimate the value of its
 * actions with the SARSA algorithm and sequentially chooses actions based on this
 * estimate.
 *
 */
public class SARSAAgent implements Agent, Gaugeable, Configurable
{
    private double discountFactor;
	private ca.mcgill.rl.util.State backedUpState; /// Previous state. Used for updating.
	private Action backedUpAction; /// Action taken in previous state. Used for updating.
	private ImplicitStateActionPolicy learningPolicy; 
	private Policy greedyPolicy;
	private StateActionApproximator stateActionApproximator;
	private RealSequence stepSizeSequence;
	private int iterationNumber = 0;     /// This variable is used to determine the step-size of the gradient descent.
	private static String propertyPrefix = "SARSAAgent.";
	private EnvironmentSimulator environment;
	
	public void setDiscountFactor(double discountFactor)
	{
		this.discountFactor = discountFactor;
	}
	
	/* (non-Javadoc)
	 * @see ca.mcgill.rl.ndp.Agent#initialize()
	 */
	public void initialize() 
	{
		backedUpState = null;
		backedUpAction = null;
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
		
		if (backedUpState == null)
		{
			// Case for agent initialization.
   			backedUpAction = learningPolicy.selectAction(currentState, possibleActions);
			backedUpState = currentState;
			return backedUpAction;
		}

		// Determining the action to actually execute in the environment (currentAction)
		Action currentAction = learningPolicy.selectAction(currentState, possibleActions);
		
		
		double temporalDifference =  reward + discountFactor * stateActionApproximator.predict(currentState, currentAction)
		  		   	 				 - stateActionApproximator.predict(backedUpState, backedUpAction);

		ca.mcgill.rl.util.AffineVector parametersIncrement = stateActionApproximator.computeGradient(backedUpState, backedUpAction);
		parametersIncrement.times(temporalDifference);
		parametersIncrement.times(stepSizeSequence.getTerm(iterationNumber));
		stateActionApproximator.updateParameters(parametersIncrement, backedUpAction); 

		iterationNumber++;
		backedUpAction = currentAction;
		backedUpState = currentState;

		return currentAction;
	}

	/* (non-Javadoc)
	 * @see ca.mcgill.rl.util.Gaugeable#printStatistics(File)
	 */
	public void printStatistics(File dir) 
	{
		stateActionApproximator.printStatistics(dir);
	}

	/* (non-Javadoc)
	 * @see ca.mcgill.rl.ndp.Agent#setEnvironment(ca.mcgill.rl.ndp.EnvironmentSimulator)
	 */
	public void setEnvironment(EnvironmentSimulator environment) 
	{
		this.environment = environment;		
	}

	/* (non-Javadoc)
	 * @see ca.mcgill.rl.util.Configurable#configure(ca.mcgill.rl.util.TypedProperties)
	 */
	public void configure(TypedProperties properties) 
	{
		stepSizeSequence = (RealSequence)properties.getPropertyAsObject(propertyPrefix + "stepSizeSequence");
		if (stepSizeSequence instanceof Configurable)
			((Configurable)stepSizeSequence).configure(properties);
		
    	stateActionApproximator = new StateActionApproximator(); 
    	stateActionApproximator.setEnvironment(environment);
		stateActionApproximator.configure(properties);
		
    	learningPolicy = (ImplicitStateActionPolicy)properties.getPropertyAsObject(propertyPrefix + "learningPolicy");
		learningPolicy.setStateActionApproximator(stateActionApproximator);
		if (learningPolicy instanceof Configurable)
			((Configurable)learningPolicy).configure(properties);
    	
		greedyPolicy = new SimpleImplicitStateActionPolicy(stateActionApproximator);
    }

}
