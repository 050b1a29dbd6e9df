/*
 * Picks, for the mountain car, the action whose predicted successor has the greatest mechanical
 * energy, breaking exact ties uniformly at random. setEnvironment must come first: it needs a
 * MountainCarEnvironment and takes its transition model, which selectAction queries once per
 * candidate action. An empty action list is rejected with an exception.
 */
package ca.mcgill.rl.ndp;

import ca.mcgill.rl.util.DiscreteMeasure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
   A heuristic policy for the Mountain Car task.
 */
public class MountainCarHeuristicPolicy
implements HeuristicPolicy {
	private TransitionProbabilities transitionProbabilities;
	private Random randomNumberGenerator;
	public MountainCarHeuristicPolicy() {
		super();
		randomNumberGenerator=
			new Random(System.currentTimeMillis());
	}
	public void setEnvironment(EnvironmentSimulator environment) {
		transitionProbabilities=
			((MountainCarEnvironment) environment).getTransitionProbabilities();
	}
	public Action selectAction(ca.mcgill.rl.util.State currentState,
				   List possibleActions) {
		if (possibleActions.isEmpty()) {
			throw new RuntimeException("No action available at current state "+
						   currentState.toString());
		}
		double currentValue;
		List optimalActions=
			new ArrayList();
		Iterator possibleActionsIterator=
			possibleActions.iterator();
		// The energy of any successor is at least -0.0025/3, so the first action always beats this
		// start value, and optimalActions is never empty after the loop.
		double maxValue=-Double.MAX_VALUE;
		while (possibleActionsIterator.hasNext()) {
			Action currentAction=
				(Action) possibleActionsIterator.next();
			DiscreteMeasure measure=
				(DiscreteMeasure) transitionProbabilities.getTransitionProbabilityMeasure(currentState,
											   currentAction);
			// The mountain car model is deterministic, so the first non-zero-probability state is
			// the successor.
			ca.mcgill.rl.util.EuclideanLocation nextLocation=
				(ca.mcgill.rl.util.EuclideanLocation) measure.getNonZeroProbabilityStates().get(0);
			double nextPosition=
				nextLocation.getCoordinate(0);
			double nextVelocity=
				nextLocation.getCoordinate(1);
			// Mechanical energy (kinetic plus potential) after the transition
			currentValue=
				0.5*nextVelocity*nextVelocity+0.0025*Math.sin(3*nextPosition)/3;
			// A strictly better value restarts the list of best actions, and an exactly equal one
			// joins it, so all tied actions stay candidates.
			if (currentValue>maxValue) {
				optimalActions.clear();
				optimalActions.add(currentAction);
				maxValue=currentValue;
			} else if (currentValue==maxValue) {
				optimalActions.add(currentAction);
			}
		}
		return
			(Action) optimalActions.get(randomNumberGenerator.nextInt(optimalActions.size()));
	}
}
