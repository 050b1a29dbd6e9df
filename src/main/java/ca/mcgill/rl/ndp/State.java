package ca.mcgill.rl.ndp;

/**
 * Interface State is the marker type for states.
 *
 */

public interface State
{

}
