/*
 * Reads settings from a properties file in an experiment directory, sets up an environment
 * simulator and a heuristic policy, then walks a regular grid over the environment's box-shaped
 * state space. At each grid point it averages the discounted return of several simulated
 * trajectories that follow the policy. It writes one line per point to an "evaluations" file,
 * giving the coordinates and then that average. configure must run before startEvaluation, because
 * the evaluation reads every field that configure fills.
 */
package ca.mcgill.rl.apps;

import ca.mcgill.rl.ndp.Action;
import ca.mcgill.rl.ndp.EnvironmentSimulator;
import ca.mcgill.rl.ndp.HeuristicPolicy;
import ca.mcgill.rl.util.Configurable;
import ca.mcgill.rl.util.EuclideanLocation;
import ca.mcgill.rl.util.MultiInterval;
import ca.mcgill.rl.util.TypedProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Evaluates a heuristic policy at the points of a grid over the state space of an environment.
 */
public class HeuristicEvaluator implements Configurable {
    private EnvironmentSimulator environment;
    private HeuristicPolicy heuristicPolicy;
    private double discountFactor;
    /**
     * Prepended to every key read in configure, so the keys look like
     * "HeuristicEvaluator.numberOfGrids".
     */
    private static String propertyPrefix = "HeuristicEvaluator.";
    private File experimentDirectory;
    /**
     * Number of intervals per dimension, so each dimension gets numberOfGrids+1 points, both
     * bounds included; with 10 grids and 2 dimensions that is 121 points.
     */
    private int numberOfGrids;
    private int trajectoryLength;
    private int trajectoryPerGridPoint;
    private MultiInterval stateSpace;

    /**
     * Class constructor.
     */
    public HeuristicEvaluator(File clientExperimentDirectory) {
	experimentDirectory = clientExperimentDirectory;
    }

    /**
     * Evaluates the heuristic policy.
     */
    public void startEvaluation() {
	try {
	    // Creates or overwrites "evaluations" inside the experiment directory.
	    PrintWriter out = new PrintWriter(new FileOutputStream(new File(experimentDirectory, "evaluations")));
	    EuclideanLocation location = new EuclideanLocation(stateSpace.getDimensionality());
	    for (int i=0; i < stateSpace.getDimensionality(); i++) {
		location.setCoordinate(i, stateSpace.getLowerBound(i));
	    }
	    // Starting at the highest dimension makes dimension 0 vary fastest in the output.
	    recursivePrintStatistics(out, location, stateSpace.getDimensionality()-1);
	    out.close();
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	}
    }

    /**
     * Each level sweeps one dimension across its numberOfGrids+1 values and recurses into the next
     * lower dimension; dimension 0 evaluates and prints each point.
     */
    private void recursivePrintStatistics(PrintWriter out, EuclideanLocation currentLocation, int currentDimension) {
	double evaluation, increment;
	if (currentDimension == 0) {
	    increment = (stateSpace.getUpperBound(0) - stateSpace.getLowerBound(0))/numberOfGrids;
	    currentLocation.setCoordinate(0, stateSpace.getLowerBound(0));
	    // The <= bound includes the upper end; for bounds 0..1 with 4 grids the increment is 0.25,
	    // giving 0, 0.25, 0.5, 0.75 and 1, up to floating-point drift from the repeated additions.
	    for (int i=0; i <= numberOfGrids; i++) {
		evaluation = evaluate(currentLocation);
		for (int j=0; j < stateSpace.getDimensionality(); j++) {
		    out.print(currentLocation.getCoordinate(j)+" ");
		}
		out.print(evaluation);
		out.println();
		currentLocation.setCoordinate(0, currentLocation.getCoordinate(0)+increment);
	    }
	} else {
	    increment = (stateSpace.getUpperBound(currentDimension) - stateSpace.getLowerBound(currentDimension))/numberOfGrids;
	    // The reset is needed because the previous sweep of this dimension left the coordinate one
	    // increment past the upper bound.
	    currentLocation.setCoordinate(currentDimension, stateSpace.getLowerBound(currentDimension));
	    for (int i=0; i <= numberOfGrids; i++) {
		recursivePrintStatistics(out, currentLocation, currentDimension-1);
		currentLocation.setCoordinate(currentDimension, currentLocation.getCoordinate(currentDimension)+increment);
	    }
	}
    }

    /**
     * Runs trajectoryPerGridPoint trajectories from the location, each stopping after
     * trajectoryLength steps or at a terminal state, and returns the mean discounted return.
     * totalReward accumulates across all trajectories; the discount restarts at 1 for each one. If
     * trajectoryPerGridPoint is 0, the result is 0.0/0, which is NaN.
     */
    private double evaluate(EuclideanLocation currentLocation) {
	double totalReward = 0.0;
	for (int k=0; k < trajectoryPerGridPoint; k++) {
	    environment.setState(currentLocation);
	    double currentDiscount = 1.0;
	    for (int j=0; j < trajectoryLength && ! environment.isAtTerminalState(); j++) {
		Action selectedAction = heuristicPolicy.selectAction(environment.getState(), environment.getPossibleActions());
		environment.generateTransition(selectedAction);
		// The discount is applied before it is updated, so the first reward has weight 1; with
		// factor 0.9 and rewards 1 and 1 the return is 1.9.
		totalReward = currentDiscount * environment.getReward() + totalReward;
		currentDiscount *= discountFactor;
	    }
	}
	return totalReward / trajectoryPerGridPoint;
    }

    /** 
     * @see ca.mcgill.rl.util.Configurable#configure(TypedProperties)
     */ 
    public void configure(TypedProperties properties) {
	trajectoryPerGridPoint = properties.getPropertyAsInt(propertyPrefix+"trajectoryPerGridPoint");
	numberOfGrids = properties.getPropertyAsInt(propertyPrefix+"numberOfGrids");
	trajectoryLength = properties.getPropertyAsInt(propertyPrefix+"trajectoryLength");
	discountFactor = properties.getPropertyAsDouble(propertyPrefix+"discountFactor");
	environment = (EnvironmentSimulator)properties.getPropertyAsObject(propertyPrefix+"environment");
	// The environment is configured before it is handed to the policy, and the policy gets the
	// environment before its own configure runs.
	if (environment instanceof Configurable) {
	    ((Configurable)environment).configure(properties);
	}
	heuristicPolicy = (HeuristicPolicy)properties.getPropertyAsObject(propertyPrefix+"heuristicPolicy");
	heuristicPolicy.setEnvironment(environment);
	if (heuristicPolicy instanceof Configurable) {
	    ((Configurable)heuristicPolicy).configure(properties);
	}
	// The cast requires the state space to be a MultiInterval; any other type throws
	// ClassCastException here.
	stateSpace = (MultiInterval)environment.getStateSpace();
    }

    /**
     * Evaluates the heuristic policy: the parameters are read and the results are written to a given directory. Print statements
     * can be substituted by calls to a logging system.
     * <pre>
     * Usage: HeuristicEvaluator [evaluator parameters path]
     * </pre>
     * @param args where args[0] is the directory where the evaluation parameters will be read and the results written
     */
    public static void main(String[] args) {
	if (args.length != 1) {
	    throw new RuntimeException("You must specify the directory where the experiment parameters will be read and the results written.");
	} 
	try {
	    File experimentDirectory = new File(args[0]);
	    HeuristicEvaluator evaluator = new HeuristicEvaluator(experimentDirectory);
	    // Parameters come from a fixed file name in the same directory that receives the results.
	    File propertyFile = new File(new File(args[0]), "evaluatorParameters.properties");
	    TypedProperties properties = new TypedProperties();
	    properties.load(new FileInputStream(propertyFile));
	    evaluator.configure(properties);
	    evaluator.startEvaluation();
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }
}
