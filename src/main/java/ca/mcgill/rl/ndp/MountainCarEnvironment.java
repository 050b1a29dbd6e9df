/*
 * Simulates the mountain car task. The state holds a position in [-1.2, 0.5] and a velocity in
 * [-0.07, 0.07], the two actions are integer pushes +1 and -1, and each step earns -1 until
 * position 0.5 is reached, which is terminal and earns 0. generateTransition applies the
 * deterministic dynamics to the current state and replaces it with a new location. The inner
 * transition model repeats the same dynamics for any given state and returns that single successor
 * with probability 1. setState must be called first, since getState, getReward and
 * isAtTerminalState throw while no state is set.
 */
package ca.mcgill.rl.ndp;

import ca.mcgill.rl.util.DiscreteMeasure;
import ca.mcgill.rl.util.MultiInterval;
import ca.mcgill.rl.util.ProbabilityMeasure;
import ca.mcgill.rl.util.StateSpace;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MountainCarEnvironment implements ModelledEnvironmentSimulator {
	private ca.mcgill.rl.util.EuclideanLocation currentState;
	private double currentReward=0.0;
	/**
	 * getPossibleActions returns this same list instance on every call.
	 */
	private List possibleActions=new ArrayList(2);
	private Random randomNumberGenerator=
	 new Random(System.currentTimeMillis());
	private StateSpace stateSpace;
	public MountainCarEnvironment() {
		possibleActions.add(new DiscreteAction(1));
		possibleActions.add(new DiscreteAction(-1));
		List lowerBounds=
			new ArrayList(2);
		lowerBounds.add(new Double(-1.2));
		lowerBounds.add(new Double(-0.07));
		List upperBounds=
			new ArrayList(2);
		upperBounds.add(new Double(0.5));
		upperBounds.add(new Double(0.07));
		// The bounds are listed position first and velocity second, matching coordinates 0 and 1
		// of the state.
		stateSpace=
			new MultiInterval(lowerBounds,
					  upperBounds);
	}
	public ca.mcgill.rl.util.State getState() {
		if (this.currentState==null) {
			throw new RuntimeException("Uninitialized MountainCarEnvironment.");
		}
		return currentState;
	}
	public double getReward() {
		if (this.currentState==null) {
			throw new RuntimeException("Uninitialized MountainCarEnvironment.");
		}
		return currentReward;
	}
	public void generateTransition(Action selectedAction) {
		double actionValue=
			((DiscreteAction) selectedAction).getValue();
		// The integer value is widened to double, and anything but +1 or -1 is rejected; an action
		// that is not a DiscreteAction fails at the cast above.
		if ((actionValue!=1)&&(actionValue!=-1)) {
			throw new RuntimeException("Illegal action selected in MountainCarEnvironment.");
		}
		double currentPosition=currentState.getCoordinate(0);
		double currentVelocity=currentState.getCoordinate(1);
		// For example, at position -0.5 with velocity 0 and action +1, cos(-1.5) is about 0.0707,
		// so the next velocity is about 0.001 - 0.000177 = 0.000823 and the next position about
		// -0.499177.
		double nextVelocity=
			currentVelocity+0.001*actionValue-0.0025*Math.cos(3*currentPosition);
		if (nextVelocity<-0.07) {
			nextVelocity=-0.07;
		}
		if (nextVelocity>0.07) {
			nextVelocity=0.07;
		}
		// The step reward is set to -1 before the new position is known and is changed to 0 only
		// when the goal is reached.
		currentReward=-1.0;
		double nextPosition=currentPosition+nextVelocity;
		// Hitting the left wall stops the car: the position is clamped and the velocity reset to
		// zero.
		if (nextPosition<-1.2) {
			nextPosition=-1.2;
			nextVelocity=0.0;
		}
		// Reaching or passing 0.5 clamps the position there, which is the same threshold
		// isAtTerminalState tests.
		if (nextPosition>=0.5) {
			nextPosition=0.5;
			currentReward=0.0;
		}
		// A new object is made each step, so a state returned earlier by getState keeps its old
		// coordinates.
		currentState=new ca.mcgill.rl.util.EuclideanLocation(2);
		currentState.setCoordinate(0,
					   nextPosition);
		currentState.setCoordinate(1,
					   nextVelocity);
	}
	public List getPossibleActions() {
		return possibleActions;
	}
	public boolean isAtTerminalState() {
		if (this.currentState==null) {
			throw new RuntimeException("Uninitialized MountainCarEnvironment.");
		}
		if (this.currentState.getCoordinate(0)>=0.5) {
			return true;
		} else {
			return false;
		}
	}
	public void setState(ca.mcgill.rl.util.State s) {
		// The given object is stored as it is and must be a ca.mcgill.rl.util.EuclideanLocation,
		// or the cast throws.
		this.currentState=(ca.mcgill.rl.util.EuclideanLocation) s;
	}
	public StateSpace getStateSpace() {
		return stateSpace;
	}
	/**
	 * This is an inner class so that it can attach the environment's stateSpace to each measure;
	 * it computes the successor from the given state and action rather than from the environment's
	 * current state.
	 */
	class MountainCarTransitionProbabilities implements TransitionProbabilities {
		public ProbabilityMeasure getTransitionProbabilityMeasure(ca.mcgill.rl.util.State sourceState, Action selectedAction) {
			ca.mcgill.rl.util.EuclideanLocation givenState=
				(ca.mcgill.rl.util.EuclideanLocation) sourceState;
			double actionValue=
				((DiscreteAction) selectedAction).getValue();
			if ((actionValue!=1)&&(actionValue!=-1)) {
				throw new RuntimeException("Illegal action selected in MountainCarEnvironment.");
			}
			double currentPosition=givenState.getCoordinate(0);
			double currentVelocity=givenState.getCoordinate(1);
			double nextVelocity=
				currentVelocity+0.001*actionValue-0.0025*Math.cos(3*currentPosition);
			if (nextVelocity<-0.07) {
				nextVelocity=-0.07;
			}
			if (nextVelocity>0.07) {
				nextVelocity=0.07;
			}
			double nextPosition=currentPosition+nextVelocity;
			if (nextPosition<-1.2) {
				nextPosition=-1.2;
				nextVelocity=0.0;
			}
			if (nextPosition>=0.5) {
				nextPosition=0.5;
				currentReward=0.0;
			}
			ca.mcgill.rl.util.EuclideanLocation nextState=
				new ca.mcgill.rl.util.EuclideanLocation(2);
			nextState.setCoordinate(0,
						nextPosition);
			nextState.setCoordinate(1,
						nextVelocity);
			// A single successor with probability 1 lets callers take element 0 of the
			// non-zero-probability states as the next state.
			List probabilities=
				new ArrayList(1);
			probabilities.add(0,
					  new Double(1.0));
			List states=
				new ArrayList(1);
			states.add(0,
				   nextState);
			DiscreteMeasure measure=
				new DiscreteMeasure(states,
						    probabilities);
			measure.setStateSpace(stateSpace);
			return measure;
		}
	}
	/**
	 * Each call returns a new model object, and that object keeps no fields of its own.
	 */
	public TransitionProbabilities getTransitionProbabilities() {
		return new MountainCarTransitionProbabilities();
	}
}
