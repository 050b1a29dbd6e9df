package ca.mcgill.rl.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A sparse implementation of <code>AffineVector</code>.
 * 
 */
public class SparseVector implements AffineVector {

  private Map values = new HashMap();

  private int dimensionality;

  public SparseVector(int dimensionality) {
    this.dimensionality = dimensionality;
  }

  /**
   * @see AffineVector#getNonZeroComponents()
   */
  public Iterator getNonZeroComponents() {
    return values.entrySet().iterator();
  }

  /**
   * Adds another vector to this one, iterating only over the non-zero
   * components when the other vector is sparse.
   * 
   * @param v2
   *          vector to add to this.
   */
  public void add(AffineVector v2) {
    if (v2 instanceof SparseVector) {
      SparseVector sv2 = (SparseVector) v2;
      Iterator nonZeroElements = sv2.getNonZeroComponents();
      while (nonZeroElements.hasNext()) {
        Map.Entry entry = (Map.Entry) nonZeroElements.next();
        int key = ((Integer) entry.getKey()).intValue();

        double value = ((Double) entry.getValue()).doubleValue();

        setComponent(key, getComponent(key) + value);
      }
    } else {

      for (int i = 0; i < dimensionality; i++) {
        setComponent(i, getComponent(i) + v2.getComponent(i));
      }
    }
  }

  /**
   * @see AffineVector#opposite()
   */
  public void opposite() {
    Iterator iterator = getNonZeroComponents();

    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      double currentValue = ((Double) entry.getValue()).doubleValue();

      entry.setValue(new Double(-currentValue));
    }
  }

  /**
   * @see AffineVector#times(double)
   */
  public void times(double scalar) {
    Iterator iterator = getNonZeroComponents();

    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      double currentValue = ((Double) entry.getValue()).doubleValue();

      entry.setValue(new Double(scalar * currentValue));
    }

  }

  /**
   * @see AffineVector#getComponent(int)
   */
  public double getComponent(int index) {
    Double value = (Double) values.get(new Integer(index));
    if (value == null) {
      return 0.0;
    }
    return value.doubleValue();
  }

  /**
   * Sets a component, and if the value being set is 0, it deletes it (to keep
   * the struct more sparse).
   * 
   * @see AffineVector#setComponent(int, double)
   */
  public void setComponent(int index, double value) {
    if (value == 0.0d) {
      values.remove(new Integer(index));
    } else {
      values.put(new Integer(index), new Double(value));
    }
  }

  /**
   * @see AffineVector#getDimensionality()
   */
  public int getDimensionality() {
    return dimensionality;
  }

  /**
   * @see AffineVector#setDimensionality(int)
   */
  public void setDimensionality(int newDimensionality) {
    this.dimensionality = newDimensionality;
  }

}
