/*
 * Declares vector arithmetic (add, negate, scale) and indexed component access; every arithmetic
 * method returns void.
 */
package ca.mcgill.rl.ndp;

public interface AffineVector {
	public void add(AffineVector v);
	public void opposite();
	public void times(double x);
	public double getComponent(int i);
	public void setComponent(int i, double x);
	public int getDimensionality();
	public void setDimensionality(int d);
}
