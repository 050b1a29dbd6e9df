package ca.mcgill.rl.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements states for localization in an {@link MultiInterval}.
 */

public class EuclideanLocation implements State {

    /**
     * Implementation of an EuclideanLocation is using a ArrayList of
     * {@link Double} .
     */
    private List coordinates;

    /**
     * The dimensionality of the state.
     */
    private int dimensionality;

    /**
     * Constructor for EuclideanLocation.
     * 
     * @param anInt the dimensionality of the state.
     */
    public EuclideanLocation(int anInt) {
        if (anInt < 1) {
            throw new RuntimeException(
                    "The dimensionality of an EuclideanLocation should be positive.");
        }
        dimensionality = anInt;
        coordinates = new ArrayList(dimensionality);
        for (int i = 0; i < anInt; i++) {
            coordinates.add(i, null);
        }
    }

    /**
     * Copy constructor for EuclideanLocation
     */
    public EuclideanLocation(EuclideanLocation s) {
        if (s == null) {
            throw new RuntimeException(
                    "Illegal attempt to create an EuclideanLocation from a null state.");
        } else {
            dimensionality = s.getDimensionality();
            coordinates = new ArrayList(dimensionality);
            for (int i = 0; i < s.getDimensionality(); i++) {
                coordinates.add(i, new Double(s.getCoordinate(i)));
            }
        }
    }

    /**
     * Getter for a particular coordinate of state.
     * 
     * @param anInt the coordinate number (in the range [0, dimensionality
     *            - 1])
     */
    public double getCoordinate(int anInt) {
        if (anInt >= dimensionality || anInt < 0) {
            throw new RuntimeException(
                    "Invalid coordinate supplied to EuclideanLocation.getCoordinate().");
        }
        Double coordinate = (Double) coordinates.get(anInt);
        return (coordinate == null) ? 0 : coordinate.doubleValue();
    }

    /**
     * Setter for a particular coordinate of state.
     * 
     * @param anInt the coordinate number (in the range [0, dimensionality
     *            - 1])
     * @param aDouble the coordinate's value
     */
    public void setCoordinate(int anInt, double aDouble) {
        if (anInt >= dimensionality || anInt < 0) {
            throw new RuntimeException(
                    "Invalid coordinate supplied to EuclideanLocation.setCoordinate().");
        }
        coordinates.set(anInt, new Double(aDouble));
    }

    public int getDimensionality() {
        return dimensionality;
    }
}
