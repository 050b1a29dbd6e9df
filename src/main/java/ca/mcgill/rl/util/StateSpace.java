package ca.mcgill.rl.util;

/**
 * An interface defining a set of states.
 */

public interface StateSpace {

	State getRandomState();
}
