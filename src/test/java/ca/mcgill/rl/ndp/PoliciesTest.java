/*
 * Checks action selection over the mountain car's two actions, as listed by the environment. The
 * greedy state-action policy gets an approximator trained toward pull at one state. The greedy
 * cost-to-go policy scores actions through the transition model and a value of minus the velocity.
 * Both must pick pull every time, and both must reject an empty action list. The heuristic must
 * act in the direction of the current velocity, and the epsilon-greedy wrapper with epsilon 0 must
 * always follow that heuristic.
 */
package ca.mcgill.rl.ndp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.mcgill.rl.util.AffineVector;
import ca.mcgill.rl.util.EuclideanLocation;
import ca.mcgill.rl.util.State;
import ca.mcgill.rl.util.StateSpace;
import ca.mcgill.rl.util.TypedProperties;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PoliciesTest {

	private MountainCarEnvironment environment = new MountainCarEnvironment();
	private List actions = environment.getPossibleActions();
	/**
	 * The asserts compare returned actions with this separate object, so they rely on
	 * DiscreteAction being equal by value.
	 */
	private Action pull = new DiscreteAction(-1);

	@Test
	public void stateActionPolicyChoosesTheActionOfHighestValue() throws Exception {
		StateActionApproximator approximator = StateActionApproximatorTest.configured(environment);
		EuclideanLocation state = MountainCarEnvironmentTest.location(-0.5, 0.0);
		// A positive step of 5 raises pull's value at this state, while push's parameters stay
		// untouched, so pull has the highest value there.
		StateActionApproximatorTest.train(approximator, state, pull, 5);

		SimpleImplicitStateActionPolicy policy = new SimpleImplicitStateActionPolicy();
		policy.setStateActionApproximator(approximator);
		// The repetition would make a policy that chose at random fail with high probability.
		for (int i = 0; i < 20; i++) {
			assertEquals(pull, policy.selectAction(state, actions));
		}
	}

	@Test
	public void costToGoPolicyChoosesTheActionOfHighestValueThroughTheModel() {
		SimpleImplicitCostToGoPolicy policy = new SimpleImplicitCostToGoPolicy();
		policy.setTransitionProbabilities(environment.getTransitionProbabilities());
		// The value of a state is minus its velocity: pulling leads to the best next state.
		policy.setApproximator(new Approximator() {
			public StateSpace getStateSpace() { return null; }
			public void setStateSpace(StateSpace s) { }
			// From velocity 0.01, pulling gives a lower next velocity than pushing, so its next
			// state has the higher value.
			public double evaluateAt(State s) { return -((EuclideanLocation) s).getCoordinate(1); }
			public void updateParameters(AffineVector v) { }
			public AffineVector computeGradient(State s) { return null; }
		});
		for (int i = 0; i < 20; i++) {
			assertEquals(pull, policy.selectAction(MountainCarEnvironmentTest.location(-0.5, 0.01), actions));
		}
	}

	@Test
	public void greedyPoliciesRejectAnEmptyActionList() {
		Policy[] policies = {new SimpleImplicitStateActionPolicy(), new SimpleImplicitCostToGoPolicy()};
		for (int i = 0; i < policies.length; i++) {
			try {
				policies[i].selectAction(MountainCarEnvironmentTest.location(-0.5, 0.0), new ArrayList());
				fail();
			} catch (RuntimeException e) {
				// Only the prefix is checked, so the message may carry more text after it.
				assertTrue(e.getMessage().startsWith("No action available at current state"));
			}
		}
	}

	@Test
	public void heuristicPushesTowardMoreEnergy() {
		MountainCarHeuristicPolicy policy = new MountainCarHeuristicPolicy();
		policy.setEnvironment(environment);
		// Positive velocity 0.01 gives push (1); negative velocity -0.01 gives pull (-1).
		assertEquals(new DiscreteAction(1), policy.selectAction(MountainCarEnvironmentTest.location(-0.5, 0.01), actions));
		assertEquals(pull, policy.selectAction(MountainCarEnvironmentTest.location(-0.5, -0.01), actions));
	}

	@Test
	public void epsilonGreedyWithEpsilonZeroFollowsItsEnclosedPolicy() {
		TypedProperties properties = new TypedProperties();
		// Epsilon 0 never explores, so all 100 choices must match the enclosed heuristic, which
		// pulls at negative velocity.
		properties.setProperty("EpsilonGreedyHeuristicPolicy.epsilon", "0");
		properties.setProperty("EpsilonGreedyHeuristicPolicy.enclosedPolicy", "ca.mcgill.rl.ndp.MountainCarHeuristicPolicy");
		EpsilonGreedyHeuristicPolicy policy = new EpsilonGreedyHeuristicPolicy();
		policy.setEnvironment(environment);
		policy.configure(properties);
		for (int i = 0; i < 100; i++) {
			assertEquals(pull, policy.selectAction(MountainCarEnvironmentTest.location(-0.5, -0.01), actions));
		}
	}
}
