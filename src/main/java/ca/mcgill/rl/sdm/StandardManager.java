package ca.mcgill.rl.sdm;

import ca.mcgill.rl.util.Configurable;
import ca.mcgill.rl.util.TypedProperties;

/**
 * Imposes no reorganization constraints.
 *
 */
public class StandardManager implements HardLocationManager, Configurable {

  /**
   * @see Configurable#configure(TypedProperties)
   */
  public void configure(TypedProperties properties) {
  }

  /**
   * Does nothing.
   *
   * @param sdm
   *          the memory.
   */
  public void setSDM(EuclideanSDMArchitecture sdm) {
  }

  /**
   * @see HardLocationManager#reorganize(ActiveLocations)
   */
  public void reorganize(ActiveLocations activeLocations) {
  }

  /**
   * @see HardLocationManager#initialInsertion()
   */
  public void initialInsertion() {
  }

}
