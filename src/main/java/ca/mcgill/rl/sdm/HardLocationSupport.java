/*
 * Holds the hard locations and their weights. It answers neighborhood queries, grows the weights
 * as locations are added, and takes gradient increments through updateParameters.
 */
package ca.mcgill.rl.sdm;

import ca.mcgill.rl.util.AffineVector;
import ca.mcgill.rl.util.EuclideanLocation;

public interface HardLocationSupport {

    public void updateParameters(AffineVector parametersIncrement);
    
    public ActiveLocations getNeighborhood(EuclideanLocation state);

    public int getNumberOfParameters();

    public void addHardLocation(HardLocation newHardLocation);

    public void removeHardLocation(HardLocation hardLocation);
    
    public double getWeight(HardLocation hardLocation);
    
    public void setWeight(HardLocation hardLocation, double weight);
    
    public void setSDM(EuclideanSDMArchitecture architecture);
    
}
