package ca.mcgill.rl.apps;

import ca.mcgill.rl.util.EuclideanLocation;
import ca.mcgill.rl.util.MultiInterval;
import ca.mcgill.rl.util.RealValuedFunction;
import ca.mcgill.rl.util.State;
import ca.mcgill.rl.util.StateSpace;

import java.util.ArrayList;
import java.util.List;

/**
 * SimpleFunction represents the real valued function  f(x1, x2) = x1^2+x2^2.
 */
public class SimpleFunction implements RealValuedFunction {
    private MultiInterval stateSpace;

    /**
     * Creates the function over the unit square [0,1] x [0,1].
     */ 
    public SimpleFunction() {
	List lowerBounds = new ArrayList(2);
	lowerBounds.add(new Double(0.0));
	lowerBounds.add(new Double(0.0));
	List upperBounds = new ArrayList(2);
	upperBounds.add(new Double(1.0));
	upperBounds.add(new Double(1.0));
	stateSpace = new MultiInterval(lowerBounds, upperBounds);
    }

    /** 
     * @see ca.mcgill.rl.util.RealValuedFunction#getStateSpace()
     */ 
    public StateSpace getStateSpace() {
	return stateSpace;
    }

    /**
     * Returns the function value at the given location.
     * @see ca.mcgill.rl.util.RealValuedFunction#evaluateAt(State)
     */
    public double evaluateAt(State state) {
	EuclideanLocation location = (EuclideanLocation)state;
	double x = location.getCoordinate(0); 
	double y = location.getCoordinate(1);
	return x*x+y*y;
    }

    /** 
     * @see ca.mcgill.rl.util.RealValuedFunction#setStateSpace(StateSpace)
     */ 
    public void setStateSpace(StateSpace stateSpace) {
	this.stateSpace = (MultiInterval)stateSpace;
    }
}
