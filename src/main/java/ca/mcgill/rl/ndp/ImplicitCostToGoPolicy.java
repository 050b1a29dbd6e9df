package ca.mcgill.rl.ndp;

/**
   This interface must be implemented by policies that use
   approximators of the cost-to-go function as a basis for defining
   actions.
*/
public interface ImplicitCostToGoPolicy extends Policy {
	public void setApproximator(Approximator a);
	public void setTransitionProbabilities(TransitionProbabilities t);
}
