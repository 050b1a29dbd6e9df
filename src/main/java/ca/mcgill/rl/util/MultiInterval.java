package ca.mcgill.rl.util;

import java.util.List;
import java.util.Random;

/**
 * Implements a state space that is a box (an interval in each dimension).
 */

public class MultiInterval implements StateSpace {

    /**
     * A list of the double that are the upper bounds of the multiinterval in
     * each coordinate.
     */
    private List upperBounds;

    /**
     * A list of the double that are the lower bounds of the multiinterval in
     * each coordinate.
     */
    private List lowerBounds;

    /**
     * Used to generate random states.
     */
    private Random randomNumberGenerator;

    /**
     * Constructor for MultiInterval.
     * 
     * @param someDoubles a list of the double that are the lower bounds of the
     *            multiinterval.
     * @param someOtherDoubles a list of the double that are the upper bounds of
     *            the multiinterval.
     */

    public MultiInterval(List someDoubles, List someOtherDoubles) {
        upperBounds = someOtherDoubles;
        lowerBounds = someDoubles;
        randomNumberGenerator = new Random(System.currentTimeMillis());
    }

    public int getDimensionality() {
        return upperBounds.size();
    }

    public double getLowerBound(int a) {
        return ((Double) lowerBounds.get(a)).doubleValue();
    }

    public double getUpperBound(int a) {
        return ((Double) upperBounds.get(a)).doubleValue();
    }

    public State getRandomState() {
        EuclideanLocation result = new EuclideanLocation(upperBounds.size());
        for (int i = 0; i < upperBounds.size(); i++) {
            double currentUpperBound = ((Double) upperBounds.get(i))
                    .doubleValue();
            double currentLowerBound = ((Double) lowerBounds.get(i))
                    .doubleValue();
            double currentCoordinate = randomNumberGenerator.nextDouble()
                    * (currentUpperBound - currentLowerBound)
                    + currentLowerBound;
            result.setCoordinate(i, currentCoordinate);
        }
        return result;
    }
}
