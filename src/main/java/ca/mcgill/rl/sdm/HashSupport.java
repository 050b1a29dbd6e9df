/*
 * Stores hard locations in a hash grid whose cells are 2·radius wide in each dimension, plus one
 * weight per location indexed by its id. A neighborhood query probes only the cells that the
 * query's ±radius shifts fall into, and keeps locations with positive similarity. The state space
 * comes through the architecture and the radius list from the manager, so setSDM and a configured
 * ConstantRadiusHardLocationManager are needed before any query.
 */
package ca.mcgill.rl.sdm;

import ca.mcgill.rl.util.AffineVector;
import ca.mcgill.rl.util.Configurable;
import ca.mcgill.rl.util.EuclideanLocation;
import ca.mcgill.rl.util.Gaugeable;
import ca.mcgill.rl.util.StandardVector;
import ca.mcgill.rl.util.TypedProperties;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HashSupport implements HardLocationSupport, Gaugeable, Configurable {

	/**
	 * Null until the first location is added; it grows by one slot per addition.
	 */
	private AffineVector weights;  // \phi_n
	/**
	 * Maps a cell key from getKey to the list of locations whose positions fall in that cell.
	 */
	private Map indexByPosition   = new HashMap(); // Hash(n)
	private List radius;

	private EuclideanSDMArchitecture sdm;

	public void updateParameters(AffineVector parametersIncrement){
		weights.add(parametersIncrement);
	}

    public ActiveLocations getNeighborhood(EuclideanLocation state) {

		List listOfNeighborCellsRepresentatives = getNeighborCellsRepresentatives(state);
		
		// Combine all the List of their associated active locations
		List neighborHardLocations = new ArrayList(); 
		Iterator iterator = listOfNeighborCellsRepresentatives.iterator();
		while(iterator.hasNext()){
			EuclideanLocation currentRepresentative = (EuclideanLocation) iterator.next();
			// Cells that were never filled have no entry.
			List currentList = (List) indexByPosition.get(getKey(currentRepresentative));
			if(currentList != null){
				Iterator iterator2 = currentList.iterator();
				while(iterator2.hasNext()){
					HardLocation currentHardLocation = (HardLocation) iterator2.next();
					if(currentHardLocation.similarityWith(state) > 0){
						neighborHardLocations.add(currentHardLocation);
					}
				}
			}
		}

		return new ActiveLocations(state, neighborHardLocations);
    }

	private List getNeighborCellsRepresentatives(EuclideanLocation state){
		return getNeighborCellsRepresentatives(state, ((ca.mcgill.rl.util.MultiInterval)sdm.getStateSpace()).getDimensionality() -1);
	}
	
	/**
	 * Collects up to 2^d probe points. In each dimension the query moves by +radius, and also by
	 * −radius when that stays at or above the lower bound. Since cells are 2·radius wide, a
	 * position within radius of the query on an axis lies in the cell of one of the two shifts.
	 * Example with radius 0.05 and query (0.3, 0.02): the probes are (0.35, 0.07) and (0.25,
	 * 0.07), and the −0.05 shift on the second axis is dropped.
	 */
	private List getNeighborCellsRepresentatives(EuclideanLocation state, int currentDimension){
		List returnedList;
		if(currentDimension == 0){
			double currentRadius = ((Double)radius.get(0)).doubleValue();
			returnedList =  new ArrayList();
			EuclideanLocation state1 = new EuclideanLocation(state);
			state1.setCoordinate(0,state.getCoordinate(0) + currentRadius);
			returnedList.add(state1);

			// Below the bound, the shifted index would truncate to cell 0, the same cell as the
			// +radius shift, so this check also keeps that cell from being collected twice.
			if(state.getCoordinate(0) - currentRadius >=
			((ca.mcgill.rl.util.MultiInterval)sdm.getStateSpace()).getLowerBound(0)){
				EuclideanLocation state2 = new EuclideanLocation(state);
				state2.setCoordinate(0,state.getCoordinate(0) - currentRadius);
				returnedList.add(state2);
			}
		}else{
			double currentRadius = ((Double)radius.get(currentDimension)).doubleValue();
			EuclideanLocation state1 = new EuclideanLocation(state);
			state1.setCoordinate(currentDimension,state.getCoordinate(currentDimension) + currentRadius);
			returnedList =  getNeighborCellsRepresentatives(state1, currentDimension - 1);

			if(state.getCoordinate(currentDimension) - currentRadius >=
			((ca.mcgill.rl.util.MultiInterval)sdm.getStateSpace()).getLowerBound(currentDimension)){
				EuclideanLocation state2 = new EuclideanLocation(state);
				state2.setCoordinate(currentDimension,state.getCoordinate(currentDimension) - currentRadius);
				returnedList.addAll(getNeighborCellsRepresentatives(state2, currentDimension - 1));
			}
		}
		return returnedList;
	}

    public int getNumberOfParameters() {
    	// Zero before the first addition, since weights is created lazily.
    	if(weights == null){
    		return 0;
    	}
        return weights.getDimensionality();
    }

    /**
     * Appends one weight slot, so the location's id must equal the previous count for getWeight
     * and setWeight to reach its slot; the sequential ids from 0 in SimpleManager keep that.
     */
    public void addHardLocation(HardLocation newHardLocation) {

		if(weights == null){
			weights = new StandardVector(1);
		}else{
			weights.setDimensionality(weights.getDimensionality() + 1);
		}

		List currentlyStored = (List) indexByPosition.get(getKey(newHardLocation.getPosition()));
		if(currentlyStored == null){
			currentlyStored = new ArrayList();
			currentlyStored.add(newHardLocation);
			indexByPosition.put(getKey(newHardLocation.getPosition()),currentlyStored);
		}else{
			currentlyStored.add(newHardLocation);
		}
	}

    public void removeHardLocation(HardLocation hardLocation) {
    	// Removal is not supported; hard locations stay indexed.
	}
	

    /**
     * In each dimension, computes (coordinate − lower bound) / (2·radius), truncates it to int and
     * follows it with a comma. Example with lower bounds 0 and radius 0.05: (0.37, 0.12) gives 3.7
     * → 3 and 1.2 → 1, so the key is "3,1,".
     */
    protected String getKey(EuclideanLocation location){
		StringBuffer buffer = new StringBuffer();
		for(int i = 0; i < location.getDimensionality(); i++){
			int currentPartitionIndex = 
				(int)((location.getCoordinate(i)- ((ca.mcgill.rl.util.MultiInterval)sdm.getStateSpace()).getLowerBound(i))/(2*((Double)radius.get(i)).doubleValue()));
			buffer.append(new Integer(currentPartitionIndex).toString());
			buffer.append(",");
		}
		return buffer.toString();
	}

    
	private int statisticsIterator = 0;
	/**
	 * Writes each indexed location's position on its own line into a numbered file, in HashMap
	 * order, using the architecture's suffix rule.
	 */
	public void printStatistics(File directory) {
		try {
			String postFix      = ".ndd";
			if(((ca.mcgill.rl.util.MultiInterval)sdm.getStateSpace()).getDimensionality() == 2){
				postFix      = ".3dd";
			}
			if(((ca.mcgill.rl.util.MultiInterval)sdm.getStateSpace()).getDimensionality() == 1){
				postFix      = ".2dd";
			}

			PrintWriter out = new PrintWriter(new FileOutputStream(new File( directory, statisticsIterator + postFix)));
			statisticsIterator ++ ;
			Iterator hardLocationsIterator = indexByPosition.values().iterator();
			while(hardLocationsIterator.hasNext()){
                List currentHardLocations = (List) hardLocationsIterator.next();
                Iterator hardLocationIterator = currentHardLocations.iterator();
                while(hardLocationIterator.hasNext()){
                    HardLocation currentHardLocation = (HardLocation) hardLocationIterator.next();
                    for(int i = 0; i < currentHardLocation.getPosition().getDimensionality(); i++){
        						out.print(currentHardLocation.getPosition().getCoordinate(i) + " ");
                    }
                    out.println();
                }
            }
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public double getWeight(HardLocation hardLocation){
		return weights.getComponent(hardLocation.getId());	}
	
	public void setWeight(HardLocation hardLocation, double weight){
		weights.setComponent(hardLocation.getId(), weight);
	}

	public void setSDM(EuclideanSDMArchitecture architecture) {
		sdm = architecture;
	}

	/**
	 * Needs setSDM first and a manager that is a configured ConstantRadiusHardLocationManager; the
	 * list is shared with the manager, not copied.
	 */
	public void configure(TypedProperties properties) {
		radius = ((ConstantRadiusHardLocationManager)sdm.getHardLocationManager()).getRadius();
	}

}
