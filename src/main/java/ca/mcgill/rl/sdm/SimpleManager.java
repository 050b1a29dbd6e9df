/*
 * Grows the memory on demand. After an evaluation, if fewer than maxCapacity locations exist, it
 * adds hard locations at random points near the query until at least minDensity are active there.
 * It also builds the per-dimension radius list that HashSupport uses for its cell grid.
 */
package ca.mcgill.rl.sdm;

import ca.mcgill.rl.util.Configurable;
import ca.mcgill.rl.util.EuclideanLocation;
import ca.mcgill.rl.util.TypedProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SimpleManager implements ConstantRadiusHardLocationManager, Configurable {

	private static String propertyPrefix = "SimpleManager.";
	
	private EuclideanSDMArchitecture sdm;
	private int minDensity; // Minimum number of hard locations covering a given point
	private List radius;
	private Random randomNumberGenerator = new Random(System.currentTimeMillis());

	private int nextId = 0;

    private int maxCapacity;
	
	public void reorganize(ActiveLocations neighborhood) {

		// Capacity is checked once per call; the loop re-queries after each insert until the
		// density is met.
		if(sdm.getHardLocationSupport().getNumberOfParameters() < maxCapacity){
		   while(neighborhood.getHardLocations().size() < minDensity){
			    randomLocalInsert(neighborhood);
			    neighborhood = sdm.getHardLocationSupport().getNeighborhood(neighborhood.getCenter());
		    }
		}
	}

	protected void randomLocalInsert(ActiveLocations neighborhood){

		EuclideanLocation randomPosition = new EuclideanLocation(((ca.mcgill.rl.util.MultiInterval)sdm.getStateSpace()).getDimensionality());
		for(int i = 0; i < randomPosition.getDimensionality(); i++){
			// Each coordinate is uniform in [center − radius, center + radius), for example [0.25,
			// 0.35) for center 0.3 and radius 0.05.
			double randomCoordinate = randomNumberGenerator.nextDouble()* 2 * ((Double)radius.get(i)).doubleValue()
					+ (neighborhood.getCenter().getCoordinate(i) - ((Double)radius.get(i)).doubleValue());
			randomPosition.setCoordinate(i,randomCoordinate);
		}

		WeightedMaxNormHardLocation newHardLocation = new WeightedMaxNormHardLocation(radius, randomPosition, getNextId());
		// Seeding the new weight with the current estimate keeps the estimate at the center
		// unchanged: with P = sum s·w and S = sum s, (P + s·P/S) / (S + s) = P/S.
		double predictedWeight = sdm.inducedWeightOnCenter(neighborhood);
		newHardLocation.setWeigth(predictedWeight);

		// This must come before setWeight, which indexes the slot this call appends.
		sdm.getHardLocationSupport().addHardLocation(newHardLocation);	
		sdm.getHardLocationSupport().setWeight(newHardLocation, predictedWeight);
	}
	
    private int getNextId(){
		int returnedValue = nextId;
		nextId++;
		return returnedValue;
	}
	
    public void initialInsertion(){
    	
    }

	public void setSDM(EuclideanSDMArchitecture architecture) {
		sdm = architecture;
	}

	public void configure(TypedProperties properties) {
		minDensity = properties.getPropertyAsInt(propertyPrefix + "minDensity");
		maxCapacity = properties.getPropertyAsInt(propertyPrefix + "maxCapacity");
		// Reads the dimension count from the state space, so setSDM and setStateSpace must already
		// have run.
		radius = new ArrayList(((ca.mcgill.rl.util.MultiInterval)sdm.getStateSpace()).getDimensionality());
		for(int i = 0; i < ((ca.mcgill.rl.util.MultiInterval)sdm.getStateSpace()).getDimensionality(); i++){
			radius.add(i,new Double(properties.getPropertyAsDouble(propertyPrefix + "radius_" + i)));
		}
	}

	public List getRadius() {
		return radius;
	}

}
