package ca.mcgill.rl.ndp;

/**
   This interface defines an action which an agent can take in a
   simulated environment.  The reason we do not use a simple
   <code>String</code> here is to allow various manipulations of
   actions: for example, converting an action to a dummy in-neuron
   in a neural network.
*/
public interface Action {}
