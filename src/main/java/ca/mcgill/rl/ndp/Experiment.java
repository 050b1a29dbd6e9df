/*
 * Alternates evaluation and training, 200 times in all. Each round runs 150 greedy trajectories
 * from random start states and prints the round number with the average summed reward per
 * trajectory, then runs 50 learning trajectories. A trajectory ends at a terminal state or after
 * 1000 steps, and the agent is initialized before each one.
 */
package ca.mcgill.rl.ndp;

public class Experiment{

	private Agent agent;
	private EnvironmentSimulator environment;
	private int numberOfIterations=200;
	private int greedyTrajectoryLength=1000;
	private int learningTrajectoryLength=1000;
	public Experiment(Agent agent, EnvironmentSimulator environment) {
		this.agent=agent;
		this.environment=environment;
	}
	public void startExperiment() {
		double reward=0.0;
		for (int i=0; i<numberOfIterations; i++) {
			reward=0.0;
			for (int k=0; k<150; k++) {
				environment.setState(environment.getStateSpace().getRandomState());
				agent.initialize();
				for (int j=0; ((j<greedyTrajectoryLength) &&
							       !environment.isAtTerminalState()); j++) {
					Action selectedAction=
						agent.act();
					environment.generateTransition(selectedAction);
					reward=environment.getReward()+reward;
				}
			}
			// For example, rewards summing to -30000 over the 150 trajectories print as -200.0.
			System.out.println((i)+" "+(reward/(150.0)));
			for (int l=0; l<50; l++) {
				environment.setState(environment.getStateSpace().getRandomState());
				agent.initialize();
				for (int j=0; ((j<learningTrajectoryLength) &&
							       !environment.isAtTerminalState()); j++) {
					Action selectedAction=
						agent.actAndLearn();
					environment.generateTransition(selectedAction);
				}
			}
		}
	}
}
