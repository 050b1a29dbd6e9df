/*
 * Holds a vector of doubles in a list, where a null slot stands for zero, and add, opposite and
 * times change it in place. Each arithmetic method reads and writes through getComponent and
 * setComponent, so every index is range-checked and null slots are read as 0.
 */
package ca.mcgill.rl.ndp;

import java.util.ArrayList;
import java.util.List;

/**
 * Class StandardVector implements a list-based representation of vectors.
 *
 */
public class StandardVector implements AffineVector 
{
	private List vectorRepresentation = new ArrayList(); // the vector indices are listed from zeroth to nth
	private int dimensionality;
	
	public StandardVector(int dimensionality)
	{
		if (dimensionality < 1) throw new RuntimeException("Dimensionality of StandardVector must be positive.");
		this.dimensionality = dimensionality;
		// Slots start as null, which getComponent reports as 0, so a new vector is the zero
		// vector.
		for (int i = 0 ; i < dimensionality ; i++) vectorRepresentation.add(i, null);
	}

	public void add(AffineVector v2) 
	{
		if (dimensionality != v2.getDimensionality()) throw new RuntimeException("StandardVectors should have the same dimensionality to be added.");
		// Sums component by component into this vector. Example: (1, 2) plus (3, -1) leaves this
		// vector as (4, 1).
		for (int i = 0 ; i < dimensionality ; i++) setComponent(i, getComponent(i) + v2.getComponent(i));
	}

	public void opposite() 
	{
		for (int i = 0 ; i < getDimensionality() ; i++) setComponent(i, -getComponent(i));
	}

	public void times(double scalar) 
	{
		// Example: (1, 2) times 3 becomes (3, 6), and null slots become stored zeros.
		for (int i = 0 ; i < getDimensionality() ; i++) setComponent(i, scalar * getComponent(i));
	}

	public double getComponent(int index) 
	{
		if (0 <= index && index < dimensionality)
		{
			Double component = ((Double)vectorRepresentation.get(index));
			return (component == null) ? 0 : component.doubleValue();
		}
		else throw new RuntimeException("Attempt to access a component of StandardVector that is out of range.");
	}

	public void setComponent(int index, double value) 
	{
		if (0 <= index && index < dimensionality)
			vectorRepresentation.set(index, new Double(value));
		else throw new RuntimeException("Attempt to set a component of StandardVector that is out of range.");
	}

	public int getDimensionality() 
	{
		return dimensionality;
	}
	
	public void setDimensionality(int newDimensionality)
	{
		if (dimensionality < 1) throw new RuntimeException("Dimensionality of StandardVector must be positive.");
		// Growing appends null slots, so the new components read as 0. Shrinking removes the
		// trailing components through a sublist view of the backing list. Example: setting
		// dimension 3 to 5 adds two zeros, and setting it to 2 drops index 2.
		if (newDimensionality >= dimensionality) // We only drop components when we reduce the dimensionality of a vector.
		{
			for (int i = dimensionality ; i < newDimensionality ; i++) vectorRepresentation.add(null);
			dimensionality = newDimensionality;
		}
		else
		{
			vectorRepresentation.subList(newDimensionality, dimensionality).clear();
			dimensionality = newDimensionality;
		}
	}
	
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		for (int i = 0 ; i < dimensionality ; i++)
			buffer.append(getComponent(i) + " ");
		return buffer.toString();
	}

}
