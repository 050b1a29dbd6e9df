/*
 * Declares an agent that is reset with initialize and then stepped either greedily with act or
 * with learning through actAndLearn.
 */
package ca.mcgill.rl.ndp;

/**
   The usual reinforcement learning-style agent.
*/
public interface Agent {
    public void initialize();
    public Action act();
    public Action actAndLearn();
    public void setDiscountFactor(double d);
    public void setEnvironment(EnvironmentSimulator e);
}
