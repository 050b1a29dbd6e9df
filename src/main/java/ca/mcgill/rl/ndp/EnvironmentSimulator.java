package ca.mcgill.rl.ndp;

import ca.mcgill.rl.util.StateSpace;

import java.util.List;

/**
  This is the interface for an environment simulator with which an
  agent will be disciplined.
 */
public interface EnvironmentSimulator {
		public ca.mcgill.rl.util.State getState();
		public void setState(ca.mcgill.rl.util.State s);
		public double getReward();
		public void generateTransition(Action a);
		public List getPossibleActions();
		public boolean isAtTerminalState();
		public StateSpace getStateSpace();
}
