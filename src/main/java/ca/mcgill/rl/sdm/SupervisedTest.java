/*
 * Builds a memory from SimpleManager and HashSupport over the unit square, with radius 0.05 per
 * axis, and trains it on random samples. Each of 10000 rounds first measures the absolute error on
 * 500 points, then makes 500 gradient updates on fresh points.
 */
package ca.mcgill.rl.sdm;

import ca.mcgill.rl.util.AffineVector;
import ca.mcgill.rl.util.EuclideanLocation;
import ca.mcgill.rl.util.MultiInterval;
import ca.mcgill.rl.util.TypedProperties;

import java.util.ArrayList;
import java.util.Random;

/**
 * Just a first trial containing a main function for a test of
 * Supervised learning for the SDM.
 * 
 * This test class shows the usage of the SDM architecture.
 * 
 * Example of function to be approximated in the test is: x1^2 + x2^2.
 */
public class SupervisedTest {
	
	public static void main(String[] args) {

		Random random = new Random(System.currentTimeMillis());
		
		ArrayList radius = new ArrayList(2);
		radius.add(0,new Double(0.05));
		radius.add(1,new Double(0.05));
		TypedProperties properties = new TypedProperties();
		properties.setProperty("EuclideanSDMArchitecture.hardLocationManager", "ca.mcgill.rl.sdm.SimpleManager");
		properties.setProperty("EuclideanSDMArchitecture.hardLocationSupport", "ca.mcgill.rl.sdm.HashSupport");
		properties.setProperty("EuclideanSDMArchitecture.numberOfGrids", "20");
		properties.setProperty("SimpleManager.minDensity", "3");
		properties.setProperty("SimpleManager.maxCapacity", "5000");
		// Radii go in as strings such as 0.05, which SimpleManager.configure reads back for each
		// dimension.
		for(int i = 0; i < radius.size(); i++){
			properties.setProperty("SimpleManager.radius_" + i, radius.get(i).toString());
		}
		
		ArrayList lowerBounds = new ArrayList(2);
		lowerBounds.add(0,new Double(0.0));
		lowerBounds.add(0,new Double(0.0));
		ArrayList upperBounds = new ArrayList(2);
		upperBounds.add(0,new Double(1.0));
		upperBounds.add(1,new Double(1.0));
		MultiInterval space = new MultiInterval(lowerBounds, upperBounds);
		
		EuclideanSDMArchitecture sdm = new EuclideanSDMArchitecture();
		sdm.setStateSpace(space);
		// setStateSpace comes first, because configure sizes the manager's radius list from the
		// state space.
		sdm.configure(properties);
		
		for(int j = 0; j < 10000; j++){
			double partialSumError = 0.0;
			for(int i = 0; i < 500; i++){
				EuclideanLocation randomLocation = new EuclideanLocation(2);
				double x = random.nextDouble();
				double y = random.nextDouble();
				randomLocation.setCoordinate(0,x);
				randomLocation.setCoordinate(1,y);
				// evaluateAt can insert locations, so the measuring pass also grows the memory.
				partialSumError += Math.abs(x*x + y*y - sdm.evaluateAt(randomLocation));
			}
			System.out.println(j + " " + partialSumError/100.0);
			for(int i = 0; i < 500; i++){
				EuclideanLocation randomLocation = new EuclideanLocation(2);
				double x = random.nextDouble();
				double y = random.nextDouble();
				randomLocation.setCoordinate(0,x);
				randomLocation.setCoordinate(1,y);
				double evaluation = sdm.evaluateAt(randomLocation);
				AffineVector gradient = sdm.computeGradient(randomLocation);
				// Scaling by target minus estimate makes the update w(n) += (t − f)·s(n)/sum s for
				// each neighbor, a unit-size step down half the squared error.
				gradient.times(x*x + y*y - evaluation);
				
				sdm.updateParameters(gradient);
			}
			
		}
		
	}

}
