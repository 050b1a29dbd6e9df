package ca.mcgill.rl.apps;

import ca.mcgill.rl.ndp.Action;
import ca.mcgill.rl.ndp.Agent;
import ca.mcgill.rl.ndp.EnvironmentSimulator;
import ca.mcgill.rl.util.Configurable;
import ca.mcgill.rl.util.Gaugeable;
import ca.mcgill.rl.util.TypedProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * This application implements a new agent-environment interaction process.
 */
public class Experiment implements Configurable {
    private Agent agent;
    private EnvironmentSimulator environment;
    private int numberOfIterations;
    private int greedyTrajectoryLength;
    private int learningTrajectoryLength;
    private int policyTestingFrequency;
    private double discountFactor;
    private static String propertyPrefix = "Experiment.";
    private int trajectoriesPerPolicyTest;
    private File experimentDirectory;

    /**
     * Class constructor.
     *
     * @param clientExperimentDirectory the directory where the experiment properties are read and where the results will be written.
     */
    public Experiment(File clientExperimentDirectory) {
        experimentDirectory = clientExperimentDirectory;
    }

    /**
     * Starts the experiment. Prints the policy performance at the current iteration.
     */
    public void startExperiment() {
	try {
	    PrintWriter out = new PrintWriter(new FileOutputStream(new File(experimentDirectory, "totalReturn.hist")));
	    System.out.println("Iteration \t Averaged return");
	    for (int i=0; i < numberOfIterations; i++) {
		// testing the current policy performance
		if (i % policyTestingFrequency == 0) {
		    double totalReward = 0;
		    for (int k=0; k < trajectoriesPerPolicyTest; k++) {
			environment.setState(environment.getStateSpace().getRandomState());
			agent.initialize();
			double currentDiscount = 1.0;
			for (int j=0; j < greedyTrajectoryLength && ! environment.isAtTerminalState(); j++) {
			    Action selectedAction = agent.act();
			    environment.generateTransition(selectedAction);
			    totalReward = currentDiscount * environment.getReward() + totalReward;
			    currentDiscount *= discountFactor;
			}
		    }
		    System.out.println(i+"\t"+(totalReward / trajectoriesPerPolicyTest));
		    out.println(i+"\t"+(totalReward / trajectoriesPerPolicyTest));
		    out.flush();
		    if (agent instanceof Gaugeable) {
			((Gaugeable)agent).printStatistics(experimentDirectory);
		    }
		}
		// learning phase
		environment.setState(environment.getStateSpace().getRandomState());
		agent.initialize();
		for (int j=0; j < learningTrajectoryLength && ! environment.isAtTerminalState(); j++) {
		    Action selectedAction = agent.actAndLearn();
		    environment.generateTransition(selectedAction);
		}
	    }
	    out.close();
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	}
    }

    /** 
     * @see ca.mcgill.rl.util.Configurable#configure(TypedProperties)
     */ 
    public void configure(TypedProperties properties) {
	discountFactor = properties.getPropertyAsDouble(propertyPrefix+"discountFactor");
	learningTrajectoryLength = properties.getPropertyAsInt(propertyPrefix+"learningTrajectoryLength");
	greedyTrajectoryLength = properties.getPropertyAsInt(propertyPrefix+"greedyTrajectoryLength");
	numberOfIterations = properties.getPropertyAsInt(propertyPrefix+"numberOfIterations");
	policyTestingFrequency =  properties.getPropertyAsInt(propertyPrefix+"policyTestingFrequency");
	trajectoriesPerPolicyTest = properties.getPropertyAsInt(propertyPrefix+"trajectoriesPerPolicyTest");
	environment = (EnvironmentSimulator)properties.getPropertyAsObject(propertyPrefix+"environment");
	if (environment instanceof Configurable) {
	    ((Configurable)environment).configure(properties);
	}
	agent = (Agent)properties.getPropertyAsObject(propertyPrefix+"agent");
	agent.setEnvironment(environment);
	agent.setDiscountFactor(discountFactor);
	if (agent instanceof Configurable) {
	    ((Configurable)agent).configure(properties);
	}
    }

    /**
     * Starts the experiment: the parameters are read and the results are written to a given directory. Print statements
     * can be substituted by calls to a logging system.
     * <pre>
     * Usage: Experiment [experiment parameters path]
     * </pre>
     * @param args where args[0] is the directory where the experiment parameters will be read and the results written
     */
    public static void main(String[] args) {
	if (args.length != 1) {
	    throw new RuntimeException("You must specify the directory where the experiment parameters will be read and the results written.");
	} 
	try {
	    File experimentDirectory = new File(args[0]);
	    experimentDirectory = new File(experimentDirectory, new Date().toString());
	    if (!experimentDirectory.isDirectory()) {
		experimentDirectory.mkdir();
	    }
	    Experiment experiment = new Experiment(experimentDirectory);
	    File propertyFile = new File(new File(args[0]), "experimentParameters.properties");
	    TypedProperties properties = new TypedProperties();
	    properties.load(new FileInputStream(propertyFile));
	    experiment.configure(properties);
	    experiment.startExperiment();
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }
}
