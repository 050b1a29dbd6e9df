package ca.mcgill.rl.util;

import java.util.Properties;

/**
 * Extends {@link java.util.Properties} to give it the capability of
 * reading properties in different formats. Namely: int and double.
 */

public class TypedProperties extends Properties {

	/**
	 * Creates an empty property list.
	 */
	public TypedProperties() {
		super();
	}

	public TypedProperties(Properties arg0) {
		super(arg0);
	}

	/**
	 * Gets the property with the name <code>key</code> as an int.
	 */
	public int getPropertyAsInt(String key) {
		// Integer.valueOf(null) throws NumberFormatException, so a missing key is checked first
		if (getProperty(key) == null) {
			throw new RuntimeException("Property " + key
					+ " missing in the property file.");
		}
		try {
			return Integer.valueOf(getProperty(key)).intValue();
		} catch (NullPointerException npe) {
			throw new RuntimeException("Property " + key
					+ " missing in the property file.");
		} catch (NumberFormatException nfe) {
			throw new RuntimeException("Property " + key
					+ " should be an integer.");
		}
	}

	public double getPropertyAsDouble(String key) {
		try {
			return Double.valueOf(getProperty(key)).doubleValue();
		} catch (NullPointerException npe) {
			throw new RuntimeException("Property " + key
					+ " missing in the property file.");
		} catch (NumberFormatException nfe) {
			throw new RuntimeException("Property " + key
					+ " should be a double.");
		}
	}
/**
 * Returns the requested property as a new instance
 * of the type whose name consists of the property value, or null
 * if it cannot be instantiated.
 * @param key The name of the property.
 * 
 */
public Object getPropertyAsObject(String key) { 
	Object result = null;
	try {
		String className = getProperty(key);
		Class definition = Class.forName(className);
		result = definition.newInstance();
	} catch (InstantiationException e) {
		System.out.println("Instantiation error with class " + key);
	} catch (IllegalAccessException e) {
		System.out.println("The type " + key
				+ " should have an empty constructor to be"
				+ " used by Configurable.configure()");
	} catch (ClassNotFoundException e) {
		System.out.println("Property " + key
				+ " should be a fully qualified java class.");
	}
	return result;
}
}
