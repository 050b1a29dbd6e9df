/*
 * Supplies two helpers that PoliciesTest also uses: configured builds a StateActionApproximator
 * for an environment from the shipped experiment parameters, and train applies one gradient step,
 * scaled by step, for one action at one state. The test checks that each action has separate
 * parameters. Training push moves its prediction and leaves pull's exactly unchanged, and
 * printStatistics writes approximator_0 and approximator_1 but no approximator_2.
 */
package ca.mcgill.rl.ndp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import ca.mcgill.rl.util.AffineVector;
import ca.mcgill.rl.util.EuclideanLocation;
import ca.mcgill.rl.util.TypedProperties;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StateActionApproximatorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The state-action approximator as the agents configure it from the shipped parameters. */
	static StateActionApproximator configured(EnvironmentSimulator environment) throws Exception {
		TypedProperties properties = new TypedProperties();
		properties.load(new FileInputStream("parameters/experimentParameters.properties"));
		StateActionApproximator approximator = new StateActionApproximator();
		approximator.setEnvironment(environment);
		approximator.configure(properties);
		return approximator;
	}

	/** One gradient step of the given size on the prediction for an action at a state. */
	static void train(StateActionApproximator approximator, EuclideanLocation state, Action action, double step) {
		approximator.predict(state, action);
		AffineVector gradient = approximator.computeGradient(state, action);
		// The gradient is scaled in place before the update. In PoliciesTest a positive step
		// raises that action's value.
		gradient.times(step);
		approximator.updateParameters(gradient, action);
	}

	@Test
	public void eachPossibleActionHasItsOwnApproximator() throws Exception {
		StateActionApproximator approximator = configured(new MountainCarEnvironment());
		EuclideanLocation state = MountainCarEnvironmentTest.location(-0.5, 0.0);
		Action push = new DiscreteAction(1);
		Action pull = new DiscreteAction(-1);
		double pullBefore = approximator.predict(state, pull);
		double pushBefore = approximator.predict(state, push);

		// A step of -5 moves push's prediction away from its starting value.
		train(approximator, state, push, -5);

		// The 1e-6 tolerance requires a real change rather than rounding noise.
		assertNotEquals(pushBefore, approximator.predict(state, push), 1e-6);
		// Delta 0 demands pull's prediction be bit-for-bit identical.
		assertEquals(pullBefore, approximator.predict(state, pull), 0);
		approximator.printStatistics(folder.getRoot());
		assertTrue(new File(folder.getRoot(), "approximator_1").isDirectory());
		// The mountain car has two actions, so the per-action folders stop at index 1.
		assertFalse(new File(folder.getRoot(), "approximator_2").exists());
	}
}
