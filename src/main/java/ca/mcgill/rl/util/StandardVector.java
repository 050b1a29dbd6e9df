/*
 * Implements the vector interface as a list of boxed doubles with one slot per component, where a
 * null slot reads as zero. The constructor and setDimensionality fill new slots with null, so
 * fresh or added components start at 0. getComponent and setComponent check each index against the
 * stored dimensionality. The arithmetic methods are built only from those two calls and update
 * this vector in place, one component at a time.
 */
package ca.mcgill.rl.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A StandardVector is a finite dimensionality vector on the reals.
 */
public class StandardVector implements AffineVector {

	/**
	* Keeps the representation of the vector element coefficients.
	*/
	private List vectorRepresentation;
	/**
	* Keeps the vector dimensionality.
	*/
	private int dimensionality;
	/**
	* Constructs a StandardVector of dimensionality <code>k</code>.
	* @param k The dimensionality.
	*/
	public StandardVector(int k) {
		vectorRepresentation = new ArrayList();
		if (k < 1) {
			throw new RuntimeException("Dimensionality of StandardVector must be positive.");
		}
		dimensionality = k;
		for (int i = 0; i < dimensionality; i++) {
			// Null placeholders make the list size equal k, which setComponent's list set call
			// needs, since set only replaces an existing slot.
			vectorRepresentation.add(i, null);
		}
	}
	
	/**
	* @see ca.mcgill.rl.util.AffineVector#add(ca.mcgill.rl.util.AffineVector)
	*/
	public void add(AffineVector v2) {
		// Only the sizes are compared, so any AffineVector implementation of equal dimensionality
		// can be added.
		if (dimensionality != v2.getDimensionality()) {
			throw new RuntimeException("StandardVectors should have the same dimensionality to be added.");
		} else {
			for (int i = 0; i < dimensionality; i++) {
				// Sums are written back into this vector and v2 is only read, so v.add(v) doubles
				// each component, for example 1.5 becomes 3.0.
				setComponent(i, getComponent(i) + v2.getComponent(i));
			}
		}
	}

	/**
	 * @see ca.mcgill.rl.util.AffineVector#opposite()
	 */
	public void opposite() {
		for (int i = 0; i < getDimensionality(); i++) {
			setComponent(i, -getComponent(i));
		}
	}

	/**
	 * @see ca.mcgill.rl.util.AffineVector#times(double)
	 */
	public void times(double r) {
		for (int i = 0; i < getDimensionality(); i++) {
			setComponent(i, r * getComponent(i));
		}
	}

	/**
	* @see ca.mcgill.rl.util.AffineVector#getComponent(int)
	*/
	public double getComponent(int i) {
		Double component = null;
		if (i < 0 || i >= dimensionality) {
			throw new RuntimeException("Attempt to access a component of StandardVector that is out of range.");
		}
		component = (Double) vectorRepresentation.get(i);
		// An unset slot gives 0.0 rather than failing on unboxing null.
		return (component == null)? 0 : component.doubleValue(); 
	}

	/**
	* @see ca.mcgill.rl.util.AffineVector#setComponent(int, double)
	*/
	public void setComponent(int i, double r) {
		if (i < 0 || i >= dimensionality) {
			throw new RuntimeException("Attempt to set a component of StandardVector that is out of range.");
		}
		vectorRepresentation.set(i, new Double(r));
	}

	/**
	* @see ca.mcgill.rl.util.AffineVector#getDimensionality()
	*/
	public int getDimensionality() {
		return dimensionality;
	}

	/**
	* @see ca.mcgill.rl.util.AffineVector#setDimensionality(int)
	*/
	public void setDimensionality(int d) {
		if (dimensionality < 1) {
			throw new RuntimeException(
					"Dimensionality of StandardVector must be positive.");
		}
		// Growing from 3 to 5 appends two null slots that read as 0, and an equal d changes
		// nothing.
		if (d >= dimensionality) {
			for (int i = dimensionality; i < d; i++) {
				vectorRepresentation.add(i, null);
			}
			dimensionality = d;
		} else {
			// Clearing the subList view removes those slots from the backing list, so shrinking
			// from 5 to 2 keeps only components 0 and 1.
			vectorRepresentation.subList(d, dimensionality).clear();
			dimensionality = d;
		}
	}

	/**
	* A print method.
	*/
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < dimensionality; i++) {
			// Each component is followed by a space, so the result ends with a trailing space.
			buffer.append(getComponent(i) + " ");
		}
		return buffer.toString();
	}
}
