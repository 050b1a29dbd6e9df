package ca.mcgill.rl.util;

/**
 * Interface that should be implemented by any implementation of a state of
 * an environment.
 */
public interface State {

}
