package ca.mcgill.rl.util;

/**
 * Mimic a sequence of values using the rational fraction <code>k / (k +
 * x)</code>.
 */
public class RationalSequence implements RealSequence, Configurable {

	private static String propertyPrefix = "RationalSequence.";
	
	/**
	 * The <code>k</code> scaling factor of the fraction k/(k + x).
	 */
	private double scalingFactor;

	/**
	 * @see ca.mcgill.rl.util.RealSequence#getTerm(int)
	 */
	public double getTerm(int x) {
		return scalingFactor / (x + scalingFactor);
	}

	/**
	 * @see ca.mcgill.rl.util.Configurable#configure(ca.mcgill.rl.util.TypedProperties)
	 */
	public void configure(TypedProperties p) {
		scalingFactor =
			p.getPropertyAsDouble(propertyPrefix + "scalingFactor");
	}

}
