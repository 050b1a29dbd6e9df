package ca.mcgill.rl.apps;

import ca.mcgill.rl.ndp.Approximator;
import ca.mcgill.rl.util.AffineVector;
import ca.mcgill.rl.util.Configurable;
import ca.mcgill.rl.util.Gaugeable;
import ca.mcgill.rl.util.RealValuedFunction;
import ca.mcgill.rl.util.State;
import ca.mcgill.rl.util.TypedProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * This application tests a given <code>Approximator</code> on a supervised learning task.
 * It uses the incremental gradient descent method based on error feedback.
 */
public class SupervisedTest implements Configurable {
    private static String propertyPrefix = "SupervisedTest.";
    private RealValuedFunction targetFunction;
    private File experimentDirectory;
    private int numberOfIterations;
    private int approximatorTestingFrequency;
    private int evaluationsPerApproximatorTesting;
    private Approximator approximator;

    /**
     * Class constructor. 
     */
    public SupervisedTest(File clientExperimentDirectory) {
	experimentDirectory = clientExperimentDirectory;
    }

    /**
     * Starts the experiment. Prints the current approximation accuracy at the given frequency.
     */
    public void startSupervisedTest() {
	System.out.println("Iteration \t Averaged error");
	for (int j=0; j < numberOfIterations; j++) {
	    // testing the current approximator accuracy (averaged relative error)
	    if (j % approximatorTestingFrequency == 0) {
		double partialSumError = 0;
		for (int i=0; i < evaluationsPerApproximatorTesting; i++) {
		    State randomState = targetFunction.getStateSpace().getRandomState();
		    double functionValue = targetFunction.evaluateAt(randomState);
		    double approximation = approximator.evaluateAt(randomState);
		    partialSumError += Math.abs((functionValue - approximation) / functionValue);
		}
		System.out.println(j+"\t"+(partialSumError / evaluationsPerApproximatorTesting));
		if (approximator instanceof Gaugeable) {
		    ((Gaugeable)approximator).printStatistics(experimentDirectory);
		}
	    }
	    // learning phase
	    State randomState = targetFunction.getStateSpace().getRandomState();
	    double approximation = approximator.evaluateAt(randomState);
	    AffineVector gradient = approximator.computeGradient(randomState);
	    gradient.times(targetFunction.evaluateAt(randomState) - approximation);
	    approximator.updateParameters(gradient);
	}
    }

    /** 
     * @see ca.mcgill.rl.util.Configurable#configure(TypedProperties)
     */ 
    public void configure(TypedProperties properties) {
	approximatorTestingFrequency = properties.getPropertyAsInt(propertyPrefix+"approximatorTestingFrequency");
	evaluationsPerApproximatorTesting = properties.getPropertyAsInt(propertyPrefix+"evaluationsPerApproximatorTesting");
	numberOfIterations = properties.getPropertyAsInt(propertyPrefix+"numberOfIterations");
	targetFunction = (RealValuedFunction)properties.getPropertyAsObject(propertyPrefix+"targetFunction");
	if (targetFunction instanceof Configurable) {
	    ((Configurable)targetFunction).configure(properties);
	}
	approximator = (Approximator)properties.getPropertyAsObject(propertyPrefix+"approximator");
	approximator.setStateSpace(targetFunction.getStateSpace());
	if (approximator instanceof Configurable) {
	    ((Configurable)approximator).configure(properties);
	}
    }

    /**
     * Starts the experiment: the parameters are read and the results are written to a given directory. Print statements
     * can be substituted by calls to a logging system.
     * <pre>
     * Usage: SupervisedTest [experiment parameters path]
     * </pre>
     * @param args where args[0] is the directory where the experiment parameters will be read and the results written
     */
    public static void main(String[] args) {
	if (args.length != 1) {
	    throw new RuntimeException("You must specify the directory where the experiment parameters will be read and the results written.");
	} 
	try {
	    File experimentDirectory = new File(args[0]);
	    SupervisedTest supervisedTest = new SupervisedTest(experimentDirectory);
	    File propertyFile = new File(new File(args[0]), "supervisedTestParameters.properties");
	    TypedProperties properties = new TypedProperties();
	    properties.load(new FileInputStream(propertyFile));
	    supervisedTest.configure(properties);
	    supervisedTest.startSupervisedTest();
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }
}
