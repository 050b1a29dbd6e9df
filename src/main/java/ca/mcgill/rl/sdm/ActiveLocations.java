/*
 * Bundles a query point with the hard locations found around it, so later weighting can measure
 * each location's similarity to that same center.
 */
package ca.mcgill.rl.sdm;

import ca.mcgill.rl.util.EuclideanLocation;

import java.util.Collection;

public class ActiveLocations {

	private Collection activeLocations;
    private EuclideanLocation center;

    public ActiveLocations(EuclideanLocation center, Collection activeLocations){
    	this.center = center;
        this.activeLocations = activeLocations;
    }

    public EuclideanLocation getCenter(){
    	return center;
    }
	
    public Collection getHardLocations(){
        return activeLocations;
    }

}
