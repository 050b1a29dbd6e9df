/*
 * An axis-aligned box given by lists of per-dimension lower and upper bounds as Double. The
 * dimension count comes from the upper list, so the lower list needs at least as many entries.
 */
package ca.mcgill.rl.sdm;

import java.util.List;

public class MultiInterval {
	
	private List upperBounds;
	private List lowerBounds;
	
	public MultiInterval(List lowerBounds, List upperBounds){
		this.upperBounds = upperBounds;
		this.lowerBounds = lowerBounds;
	}
	
	public int getDimensionality(){
		return upperBounds.size();
	}
	
	public double getLowerBound(int i){
		return ((Double)lowerBounds.get(i)).doubleValue();
	}
	
	public double getUpperBound(int i){
		return ((Double)upperBounds.get(i)).doubleValue();	
	}
	

}
