/*
 * Wraps an integer as an action, and two instances are equal exactly when their integers match;
 * the integer also serves as the hash code.
 */
package ca.mcgill.rl.ndp;

/**
   A generic discrete action.
*/
public class DiscreteAction implements Action {
	private int value;
	public boolean equals(Object o) {
		if (o instanceof DiscreteAction) {
			DiscreteAction action2=(DiscreteAction) o;
			if (action2.getValue()==this.getValue()) {
				return true;
			} else {
				return false;
			}
		} else {
			// For null or any other type this is Object's reference test, which is false here.
			return super.equals(o);
		}
	}
	public int hashCode() {
		return this.value;
	}
	public DiscreteAction(int value) {
		this.value=value;
	}
	public int getValue() {
		return value;
	}
}
