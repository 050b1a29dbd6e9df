/*
 * Approximates a real function over a box-shaped state space as a similarity-weighted average of
 * the weights of nearby hard locations. A HardLocationSupport stores the locations and weights and
 * answers neighborhood queries. A HardLocationManager, called after every evaluation, may add
 * locations. setStateSpace must come before configure, because the shown parts read the state
 * space through this object while configuring. One training step is evaluateAt, then
 * computeGradient, then updateParameters with the gradient scaled by the error.
 */
package ca.mcgill.rl.sdm;

import ca.mcgill.rl.ndp.Approximator;
import ca.mcgill.rl.util.AffineVector;
import ca.mcgill.rl.util.Configurable;
import ca.mcgill.rl.util.EuclideanLocation;
import ca.mcgill.rl.util.Gaugeable;
import ca.mcgill.rl.util.StandardVector;
import ca.mcgill.rl.util.State;
import ca.mcgill.rl.util.StateSpace;
import ca.mcgill.rl.util.TypedProperties;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Iterator;

public class EuclideanSDMArchitecture implements Approximator, Gaugeable, Configurable  {

	private static String propertyPrefix = "EuclideanSDMArchitecture.";

	private HardLocationSupport hardLocationSupport;
	private HardLocationManager hardLocationManager;
	private ca.mcgill.rl.util.MultiInterval stateSpace;

	public void updateParameters(AffineVector parametersIncrement) {
		hardLocationSupport.updateParameters(parametersIncrement);
	}

	public double evaluateAt(State state) {
		EuclideanLocation location = (EuclideanLocation)state;
		ActiveLocations neighborhood = hardLocationSupport.getNeighborhood(location);
		double returnedValue = inducedWeightOnCenter(neighborhood);
		// The value is taken before reorganize runs, so locations inserted now only affect later
		// calls.
		hardLocationManager.reorganize(neighborhood);
		return returnedValue;
	}
	
	/**
	 * Returns the sum of s·w divided by the sum of s, where s is each location's similarity to the
	 * center (held in distanceFromCenter). Example: similarities 0.5 and 1.5 with weights 2 and 4
	 * give (1 + 6) / 2 = 3.5.
	 */
	public double inducedWeightOnCenter(ActiveLocations neighborhood){
		// partialSum contains \sum_{n' \in N(x)} s(x, p(n')) w(n')
		// denominatorPartialSum contains \sum_{n' \in N(x)} s(x, p(n'))
		double partialSum = 0;
		double denominatorPartialSum = 0;
		Iterator iterator = neighborhood.getHardLocations().iterator();
		while(iterator.hasNext()){
			HardLocation currentHardLocation = (HardLocation)iterator.next();
			double distanceFromCenter = currentHardLocation.similarityWith(neighborhood.getCenter());
			denominatorPartialSum += distanceFromCenter ;
			partialSum += distanceFromCenter * hardLocationSupport.getWeight(currentHardLocation);
		}
		// An empty neighborhood, or similarities that sum to zero, gives 0 instead of a division
		// by zero.
		if(denominatorPartialSum == 0){
			return 0;
		}
		return partialSum/denominatorPartialSum;
	}

	/**
	 * The entry at each neighbor's id is s(n) / sum s, the derivative of inducedWeightOnCenter by
	 * that weight; the example above gives 0.25 and 0.75. It calls no reorganize, so it inserts
	 * nothing, and the vector is sized to the current parameter count.
	 */
	public AffineVector computeGradient(State state) {
		EuclideanLocation location = (EuclideanLocation)state;
		AffineVector returnedVector = new StandardVector(hardLocationSupport.getNumberOfParameters());
		ActiveLocations neighborhood = hardLocationSupport.getNeighborhood(location);
		double denominatorPartialSum = 0.0;
		Iterator iterator = neighborhood.getHardLocations().iterator();
		while(iterator.hasNext()){
			HardLocation currentHardLocation = (HardLocation)iterator.next();
			double distanceFromCenter = currentHardLocation.similarityWith(location);
			denominatorPartialSum += distanceFromCenter ;
			returnedVector.setComponent(currentHardLocation.getId(),distanceFromCenter);
		}
		if(denominatorPartialSum == 0.0){
			return returnedVector;
		}
		returnedVector.times(1.0/denominatorPartialSum);
		return returnedVector;
	}
	
	private int statisticsIterator = 0;

	/**
	 * Intervals per axis for the grid dump, giving numberOfGrids + 1 samples per axis.
	 */
	private int numberOfGrids ;
	
	/**
	 * Lets each part that is Gaugeable write into its own subfolder. Then writes one numbered file
	 * of the function sampled on a grid, with suffix .2dd in one dimension, .3dd in two and .ndd
	 * otherwise.
	 */
	public void printStatistics(File directory) {
		if (hardLocationSupport instanceof Gaugeable) {
			File subDirectory = new File(directory,"hardLocationSupport");
			if(!subDirectory.isDirectory()){
				subDirectory.mkdir();
			}
			((Gaugeable) hardLocationSupport).printStatistics(subDirectory);
		}
		if (hardLocationManager instanceof Gaugeable) {
			File subDirectory = new File(directory,"hardLocationManager");
			if(!subDirectory.isDirectory()){
				subDirectory.mkdir();
			}
			((Gaugeable) hardLocationManager).printStatistics(subDirectory);
		}

		try {
			String postFix      = ".ndd";
			if(stateSpace.getDimensionality() == 2){
				postFix      = ".3dd";
			}
			if(stateSpace.getDimensionality() == 1){
				postFix      = ".2dd";
			}
			PrintWriter out = new PrintWriter(new FileOutputStream(new File( directory, statisticsIterator + postFix)));
			statisticsIterator ++ ;

			EuclideanLocation location = new EuclideanLocation(stateSpace.getDimensionality());
			for(int i = 0; i < stateSpace.getDimensionality(); i++){
				location.setCoordinate(i, stateSpace.getLowerBound(i));
			}

			recursivePrintStatistics(out, location, stateSpace.getDimensionality() - 1);

			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	//------------- Auxiliary printStatistics methods -------------------//
	private void recursivePrintStatistics(PrintWriter out, EuclideanLocation currentLocation, int currentDimension){
		// Dimension 0 is the innermost loop, and each point is one line with its coordinates and
		// then its value. With numberOfGrids 20 on [0, 1] the step is 0.05, giving 21 points per
		// axis and 441 lines in two dimensions.
		if(currentDimension == 0){
			double increment =
				(stateSpace.getUpperBound(0) - stateSpace.getLowerBound(0))/numberOfGrids;	
			currentLocation.setCoordinate(0, stateSpace.getLowerBound(0));
			for(int i = 0; i <= numberOfGrids; i++){
				ActiveLocations neighborhood = hardLocationSupport.getNeighborhood(currentLocation);
				// Using inducedWeightOnCenter instead of evaluateAt keeps the dump from inserting
				// locations.
				double evaluation = inducedWeightOnCenter(neighborhood);
				// Write coordinates.
				for(int j = 0; j < stateSpace.getDimensionality(); j++){
					out.print(currentLocation.getCoordinate(j) + " ");
				}
				out.print(evaluation);
				out.println();
				currentLocation.setCoordinate(0, currentLocation.getCoordinate(0) + increment);
			}
		}else{
			double increment =
				(stateSpace.getUpperBound(currentDimension)
						- stateSpace.getLowerBound(currentDimension))/numberOfGrids;	
			// The shared location still holds this coordinate from the previous sweep, so it is
			// reset first.
			currentLocation.setCoordinate(currentDimension, stateSpace.getLowerBound(currentDimension));
			for(int i = 0; i <= numberOfGrids; i++){
				recursivePrintStatistics(out, currentLocation, currentDimension - 1);
				currentLocation.setCoordinate(currentDimension, 
						currentLocation.getCoordinate(currentDimension) + increment);	
			}
		}

	}

	public void setStateSpace(StateSpace stateSpace) {
		this.stateSpace = (ca.mcgill.rl.util.MultiInterval) stateSpace;
	}

	/**
	 * Both parts get this object before they configure, because their configure reads from it. The
	 * manager goes first because HashSupport takes its radius list from the configured manager.
	 * initialInsertion runs once both are ready.
	 */
	public void configure(TypedProperties properties) {
		numberOfGrids = properties.getPropertyAsInt
			(propertyPrefix + "numberOfGrids");

		hardLocationManager = (HardLocationManager) properties.getPropertyAsObject
			(propertyPrefix + "hardLocationManager");
		hardLocationSupport = (HardLocationSupport) properties.getPropertyAsObject
			(propertyPrefix + "hardLocationSupport");

		hardLocationSupport.setSDM(this);
		hardLocationManager.setSDM(this);
		if(hardLocationManager instanceof Configurable){
			((Configurable)hardLocationManager).configure(properties);
		}
		if(hardLocationSupport instanceof Configurable){
			((Configurable)hardLocationSupport).configure(properties);
		}
		hardLocationManager.initialInsertion();
	}	

	public StateSpace getStateSpace(){
		return stateSpace;
	}

	public HardLocationSupport getHardLocationSupport(){
		return hardLocationSupport;
	}
	
	public HardLocationManager getHardLocationManager(){
		return hardLocationManager;
	}
	
}
