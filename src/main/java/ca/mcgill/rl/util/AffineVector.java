/*
 * Declares a real-valued vector addressed by index, with a dimensionality that can change; its
 * arithmetic methods return void, so implementations change the receiver.
 */
package ca.mcgill.rl.util;

public interface AffineVector {
	public void add(AffineVector v);
	public double getComponent(int i);
	public void setComponent(int i, double r);
	public int getDimensionality();
	public void opposite();
	public void times(double r);
	public void setDimensionality(int d);
}
