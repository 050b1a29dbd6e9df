/*
 * Checks the mountain-car simulator one transition at a time: step places the environment at a
 * position (coordinate 0) and velocity (coordinate 1), applies one action, and returns the new
 * state. The tests cover velocity clipping at ±0.07, the left wall at -1.2 stopping the car, a
 * reward of -1 per step and 0 at the terminal goal position 0.5, and the rejection of action 0 and
 * of an unset state. They also check that the transition model agrees exactly with the simulator.
 */
package ca.mcgill.rl.ndp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.mcgill.rl.util.DiscreteMeasure;
import ca.mcgill.rl.util.EuclideanLocation;
import ca.mcgill.rl.util.RealValuedFunction;
import ca.mcgill.rl.util.State;
import ca.mcgill.rl.util.StateSpace;

import org.junit.Test;

public class MountainCarEnvironmentTest {

	private MountainCarEnvironment environment = new MountainCarEnvironment();

	/**
	 * Static and package-private so that PoliciesTest and StateActionApproximatorTest build states
	 * the same way.
	 */
	static EuclideanLocation location(double position, double velocity) {
		EuclideanLocation location = new EuclideanLocation(2);
		location.setCoordinate(0, position);
		location.setCoordinate(1, velocity);
		return location;
	}

	/**
	 * Every call overwrites the shared environment's state, so earlier calls do not leak into
	 * later ones. After a call, getReward and isAtTerminalState describe this transition.
	 */
	private EuclideanLocation step(double position, double velocity, int action) {
		environment.setState(location(position, velocity));
		environment.generateTransition(new DiscreteAction(action));
		return (EuclideanLocation) environment.getState();
	}

	@Test
	public void velocityIsClippedAndTheLeftWallStopsTheCar() {
		// Pushing at the clip velocity 0.07 leaves it exactly 0.07 (delta 0), so velocity is held
		// at that bound.
		assertEquals(0.07, step(-0.5, 0.07, 1).getCoordinate(1), 0);
		assertEquals(-0.07, step(-0.5, -0.07, -1).getCoordinate(1), 0);
		// From -1.19, moving left at -0.05 would pass -1.2, so the position is held at -1.2 and
		// the velocity is set to 0.
		EuclideanLocation atWall = step(-1.19, -0.05, -1);
		assertEquals(-1.2, atWall.getCoordinate(0), 0);
		assertEquals(0.0, atWall.getCoordinate(1), 0);
	}

	@Test
	public void eachStepCostsOneUntilTheGoal() {
		step(-0.5, 0.0, 1);
		assertEquals(-1.0, environment.getReward(), 0);
		assertFalse(environment.isAtTerminalState());
		// From 0.48 at 0.05 the car passes 0.5, and the position is recorded as exactly 0.5, which
		// ends the episode with reward 0.
		EuclideanLocation atGoal = step(0.48, 0.05, 1);
		assertEquals(0.5, atGoal.getCoordinate(0), 0);
		assertEquals(0.0, environment.getReward(), 0);
		assertTrue(environment.isAtTerminalState());
	}

	@Test
	public void illegalActionAndUnsetStateAreRejected() {
		try {
			// Only 1 and -1 are accepted as actions here, so 0 must throw.
			step(-0.5, 0.0, 0);
			fail();
		} catch (RuntimeException e) {
			assertEquals("Illegal action selected in MountainCarEnvironment.", e.getMessage());
		}
		try {
			new MountainCarEnvironment().getState();
			fail();
		} catch (RuntimeException e) {
			assertEquals("Uninitialized MountainCarEnvironment.", e.getMessage());
		}
	}

	@Test
	public void transitionModelGivesTheSimulatedNextStateWithProbabilityOne() {
		// Both actions start at the left wall, so the model must also reproduce the wall's stop.
		int[] actions = {1, -1};
		for (int i = 0; i < actions.length; i++) {
			DiscreteMeasure measure = (DiscreteMeasure) environment.getTransitionProbabilities()
				.getTransitionProbabilityMeasure(location(-1.19, -0.05), new DiscreteAction(actions[i]));
			EuclideanLocation simulated = step(-1.19, -0.05, actions[i]);
			// The dynamics are deterministic, so the measure has a single next state.
			assertEquals(1, measure.getNonZeroProbabilityStates().size());
			EuclideanLocation modelled = (EuclideanLocation) measure.getNonZeroProbabilityStates().get(0);
			assertEquals(simulated.getCoordinate(0), modelled.getCoordinate(0), 0);
			assertEquals(simulated.getCoordinate(1), modelled.getCoordinate(1), 0);
			// Integrating the constant 1 gives the total probability mass. The stub ignores its
			// state space.
			assertEquals(1.0, measure.integrate(new RealValuedFunction() {
				public StateSpace getStateSpace() { return null; }
				public void setStateSpace(StateSpace s) { }
				public double evaluateAt(State s) { return 1.0; }
			}), 0);
		}
	}
}
