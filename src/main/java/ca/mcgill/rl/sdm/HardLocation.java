/*
 * A stored point with a position, a similarity to any query, and an id used as its weight index.
 */
package ca.mcgill.rl.sdm;

import ca.mcgill.rl.util.EuclideanLocation;

public interface HardLocation {

    public EuclideanLocation getPosition();

    public double similarityWith(EuclideanLocation location); 
    
    public int getId();
}
