/*
 * Stores a point with a fixed number of coordinates as a list of boxed doubles, with
 * bounds-checked get and set. The sizing constructor fills every slot with null, and getCoordinate
 * reads null as 0.0, so a new location behaves as the origin. The copy constructor instead stores
 * each source value, read through getCoordinate, as a new Double.
 */
package ca.mcgill.rl.ndp;

import java.util.ArrayList;
import java.util.List;

public class EuclideanLocation implements State {
	private List coordinates;
	private int dimensionality;
	public EuclideanLocation(int dimensionality) {
		if (dimensionality<1) {
			throw new RuntimeException("The dimensionality of an EuclideanLocation should be positive.");
		}
		this.dimensionality=dimensionality;
		// Capacity alone creates no slots; the loop adds them so that setCoordinate's list set can
		// replace index i without going out of range.
		coordinates=new ArrayList(dimensionality);
		for (int i=0; i<dimensionality; i++) {
			coordinates.add(i,
					null);
		}
	}
	public EuclideanLocation(EuclideanLocation state) {
		if (state==null) {
			throw new RuntimeException("Illegal attempt to create an EuclideanLocation from a null state.");
		}
		this.dimensionality=state.getDimensionality();
		this.coordinates=new ArrayList(this.dimensionality);
		for (int i=0; i<state.getDimensionality(); i++) {
			coordinates.add(i,
					new Double(state.getCoordinate(i)));
		}
	}
	public double getCoordinate(int i) {
		if ((i>=dimensionality)||(i<0)) {
			throw new RuntimeException("Invalid coordinate supplied to EuclideanLocation.getCoordinate().");
		} else {
			Double c=
				(Double) coordinates.get(i);
			if (c==null) {
				return 0.0;
			} else {
				return c.doubleValue();
			}
		}
	}
	public void setCoordinate(int i, double coordinateValue) {
		if ((i>=dimensionality)||(i<0)) {
			throw new RuntimeException("Invalid coordinate supplied to EuclideanLocation.setCoordinate().");
		}
		coordinates.set(i,
				new Double(coordinateValue));
	}

	public int getDimensionality() {
		return dimensionality;
	}
}
