package ca.mcgill.rl.ndp;

/**
   This interface must be implemented by policies that use
   approximators of the state-action function as a basis for defining
   actions.
 */
public interface ImplicitStateActionPolicy extends Policy {
	public void setStateActionApproximator(StateActionApproximator s);
}
