/*
 * Declares a single hook through which an object takes its settings from a TypedProperties
 * instance.
 */
package ca.mcgill.rl.util;

public interface Configurable {
	public void configure(TypedProperties p);
}
