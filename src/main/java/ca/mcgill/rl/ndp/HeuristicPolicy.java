package ca.mcgill.rl.ndp;

/**
   A policy that supports access to the environment information.
*/
public interface HeuristicPolicy extends Policy {
	public void setEnvironment(EnvironmentSimulator e);
}
