package ca.mcgill.rl.sdm;

import ca.mcgill.rl.util.EuclideanLocation;

import java.util.List;

public class WeightedMaxNormHardLocation implements HardLocation {

	private int id;
	
	private EuclideanLocation position; // \vec p (n)
	private List radius;		// \vec r (n)
	private double weight;			// \phi (n)

	public WeightedMaxNormHardLocation(List radius, EuclideanLocation position, int id) {
		if((radius == null) || (position == null)){
			throw new RuntimeException("WeightedMaxNormHardLocation must be initialized with nonnull radius and position.");
		}
		this.id = id;
		this.position = position;
		this.radius = radius;
	}

	public EuclideanLocation getPosition(){
		return position;
	}

	public double getWeight(){
		return weight;	
	}

	public void setWeigth(double weight){
		this.weight = weight;
	}

	public double similarityWith(EuclideanLocation location) {
		/* Truncation function per dimension: T(x_i,l_i,r_i) = max(0, 1 - |(x_i-l_i)/r_i|).
		 * The similarity is the minimum of T over all dimensions, taking values
		 * in [0,1] with 1 meaning "identical" and 0 meaning "outside the
		 * hard location's box".
		 */

		if(location.getDimensionality() != position.getDimensionality()){
			throw new RuntimeException("The location provided to WeightedMaxNormHardLocation.similarityWith must have the same dimensionality as the current Hard location.");
		}else{
			double currentMinimum = Double.MAX_VALUE;
			for(int i = 0; i < location.getDimensionality(); i++){
				double currentRadius = ((Double)radius.get(i)).doubleValue();
				double currentValue;
				
				if(Math.abs(position.getCoordinate(i) - location.getCoordinate(i)) <= currentRadius){
					currentValue =  1 - Math.abs(position.getCoordinate(i) - location.getCoordinate(i))/currentRadius;
				}else{
					currentValue = 0.0;
				}
				
				if( currentValue < currentMinimum){
					currentMinimum = currentValue;
				}
			}
			return currentMinimum;
		}
	}
	
    public int getId(){
        return id;
    }

}
