/*
 * Decides when hard locations are created: once at setup and after each evaluated neighborhood.
 */
package ca.mcgill.rl.sdm;

public interface HardLocationManager {
    public void reorganize(ActiveLocations neighborhood);

    public void initialInsertion();
        
    public void setSDM(EuclideanSDMArchitecture architecture);
}
