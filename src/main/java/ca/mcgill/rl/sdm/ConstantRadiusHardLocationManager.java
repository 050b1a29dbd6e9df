/*
 * Adds a per-dimension radius list, which HashSupport reads for its grid.
 */
package ca.mcgill.rl.sdm;

import java.util.List;

public interface ConstantRadiusHardLocationManager extends HardLocationManager {
	
	public List getRadius ();

}
