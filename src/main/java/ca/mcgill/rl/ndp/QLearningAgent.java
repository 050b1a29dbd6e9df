/*
 * Learns a state-action value approximator by one-step Q-learning while acting through a
 * configured learning policy, and acts greedily from the same approximator in act. Call
 * setEnvironment before configure, which builds the approximator and both policies from that
 * environment. initialize clears the remembered state and action, so the first actAndLearn of a
 * trajectory only picks an action. Each later call updates the value of the previous state-action
 * pair, using the reward the environment reports now.
 */
package ca.mcgill.rl.ndp;

import ca.mcgill.rl.util.Configurable;
import ca.mcgill.rl.util.Gaugeable;
import ca.mcgill.rl.util.RealSequence;
import ca.mcgill.rl.util.TypedProperties;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
  This class is used to represent the Q-learning agent we are trying
  to implement.
 */
public class QLearningAgent implements Agent, Configurable, Gaugeable {
	private double discountFactor;
	/**
	 * The previous state and the action taken there, both null until the first actAndLearn after
	 * initialize.
	 */
	private ca.mcgill.rl.util.State backedUpState;
	private Action backedUpAction;
	private Policy learningPolicy;
	private Policy greedyPolicy;
	private StateActionApproximator stateActionApproximator;
	private RealSequence stepSizeSequence;
	/**
	 * Counts parameter updates across all trajectories and indexes the step-size sequence;
	 * initialize does not reset it.
	 */
	private int iterationNumber=0;
	private static String propertyPrefix=
		"QLearningAgent.";
	private EnvironmentSimulator environment;

	public void initialize() {
		this.backedUpState=null;
		this.backedUpAction=null;
	}

	public ca.mcgill.rl.ndp.Action act() {
		ca.mcgill.rl.util.State currentState=this.environment.getState();
		List possibleActions=this.environment.getPossibleActions();
		return
			this.greedyPolicy.selectAction(currentState,
						       possibleActions);
	}

	public ca.mcgill.rl.ndp.Action actAndLearn() {
		ca.mcgill.rl.util.State currentState=this.environment.getState();
		// This is the reward of the transition just made from backedUpState under backedUpAction.
		double reward=this.environment.getReward();
		List possibleActions=this.environment.getPossibleActions();
		// On the first step of a trajectory there is no earlier pair to update, so the state and
		// the chosen action are only remembered.
		if (this.backedUpState==null) {
			this.backedUpAction=
				this.learningPolicy.selectAction(currentState,
								 possibleActions);
			this.backedUpState=currentState;
			return this.backedUpAction;
		}
		// The next action is chosen before this step's update changes the parameters.
		Action currentAction=
			this.learningPolicy.selectAction(currentState,
							 possibleActions);
		// The target takes the maximum over all actions, not the value of the action just chosen,
		// which is what makes this Q-learning.
		double maxValue=-Double.MAX_VALUE;
		Iterator iterator=
			possibleActions.iterator();
		while (iterator.hasNext()) {
			Action tempAction=(Action) iterator.next();
			double tempValue=
				this.stateActionApproximator.predict(currentState,
								     tempAction);
			if (tempValue>maxValue) {
				maxValue=tempValue;
			}
		}
		// For example, reward -1, discount 0.9, best next value -10 and previous prediction -9
		// give -1 - 9 + 9 = -1.
		double temporalDifference=
			reward+
			discountFactor*maxValue
			-this.stateActionApproximator.predict(this.backedUpState,
							      this.backedUpAction);
		ca.mcgill.rl.util.AffineVector parametersIncrement=
			this.stateActionApproximator.computeGradient(this.backedUpState, this.backedUpAction);
		// The increment is the gradient at the previous pair times the TD error times the step
		// size; with TD error -1 and step size 0.1, each component is scaled by -0.1.
		parametersIncrement.times(temporalDifference);
		parametersIncrement.times(stepSizeSequence.getTerm(this.iterationNumber));
		this.stateActionApproximator.updateParameters(parametersIncrement, backedUpAction);
		this.iterationNumber++;
		// The current pair becomes the one updated on the next call.
		this.backedUpAction=currentAction;
		this.backedUpState=currentState;
		return currentAction;
	}

	public void setDiscountFactor(double discountFactor) {
		this.discountFactor=discountFactor;
	}

	public void setEnvironment(EnvironmentSimulator environment) {
		this.environment=environment;
	}

	public void configure(TypedProperties properties) {
		this.stepSizeSequence=
			(RealSequence) properties.getPropertyAsObject(propertyPrefix+"stepSizeSequence");
		if (stepSizeSequence instanceof Configurable) {
			((Configurable) stepSizeSequence).configure(properties);
		}
		// A new approximator is created on every configure call and is given the current
		// environment field, so setEnvironment must come before configure.
		stateActionApproximator=
			new StateActionApproximator();
		stateActionApproximator.setEnvironment(environment);
		stateActionApproximator.configure(properties);
		// The learning policy must be a HeuristicPolicy, or the cast throws; it receives the
		// environment before its own configure runs.
		this.learningPolicy=
			(HeuristicPolicy) properties.getPropertyAsObject(propertyPrefix+"learningPolicy");
		((HeuristicPolicy) learningPolicy).setEnvironment(environment);
		if (learningPolicy instanceof Configurable) {
			((Configurable) learningPolicy).configure(properties);
		}
		// The greedy policy used by act is built around the same approximator object that learning
		// updates.
		this.greedyPolicy=
			new SimpleImplicitStateActionPolicy(stateActionApproximator);
	}

	public void printStatistics(File directory) {
		this.stateActionApproximator.printStatistics(directory);
	}

}
