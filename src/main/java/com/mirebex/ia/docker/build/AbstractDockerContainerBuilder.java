/*
 * Runs a Docker container build as a WorkflowEngine execution and relays its progress to
 * registered listeners. buildDockerContainer times startExecution and chooses the success,
 * success-with-errors or failure notification from the step problems the engine collected. It then
 * emits a fixed-width timing table and the result lines as messages through the listeners.
 * Messages and percentages reported by the engine reach both the superclass and every listener in
 * registration order, and the notification methods are final so subclasses cannot bypass that
 * fan-out.
 */
package com.mirebex.ia.docker.build;

import com.mirebex.ia.docker.datastructures.DockerContainer;
import com.mirebex.ia.workflow.WorkFlowEngineResultDetail;
import com.mirebex.ia.workflow.WorkflowEngine;
import com.mirebex.ia.workflow.interfaces.ExecutableStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.zerog.util.IAResourceBundle;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract docker container builder class
 * This class has basic properties and listener supports if we need to provide only those are required, else we can implement interface.
 */
public abstract class AbstractDockerContainerBuilder extends WorkflowEngine implements DockerContainerBuilder {

	/**
	 * Plain list, so the same listener added twice is notified twice, and remove drops only its
	 * first occurrence.
	 */
	private List<DockerContainerBuildListener> listeners = new ArrayList<DockerContainerBuildListener>();
	private DockerContainer dockerContainer;
	/**
	 * The default results file name; writeResultsToFile takes its File from the caller instead.
	 */
	public String resultsFileName = "ContainerBuildResults.txt";
	
	/**
	 * Basic Constructor
	 * @param dockerContainer
	 */
	public AbstractDockerContainerBuilder(DockerContainer dockerContainer) {
		this.dockerContainer = dockerContainer;
	}

	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.docker.build.DockerContainerBuilder#addListeners()
	 */
	@Override
	public final void addListeners(DockerContainerBuildListener dockerContainerBuildListener) {
		this.listeners.add(dockerContainerBuildListener);
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.docker.build.DockerContainerBuilder#removeListeners()
	 */
	@Override
	public final void removeListeners(DockerContainerBuildListener dockerContainerBuildListener) {
		// Removal uses the listener's equals and silently ignores a listener that was never added.
		this.listeners.remove(dockerContainerBuildListener);
	}
	
	@Override
	public final void notifyBuildStarted() {
		for(DockerContainerBuildListener l : listeners) {
			l.containerConfigurationStartedBuilding();
		}	
	}

	@Override
	public final void notifyBuildEndedWithErrors(long millies) {
		for(DockerContainerBuildListener l : listeners) {
			l.containerConfigurationBuildEndedWithErrors(millies);
		}
	}

	@Override
	public final void notifyBuildEndedWithSuccess(long millies) {
		for(DockerContainerBuildListener l : listeners) {
			l.containerConfigurationBuildEndedSuccessfully(millies);
		}
	}

	@Override
	public final void updateMessage(String message) {
		for(DockerContainerBuildListener l : listeners) {
			l.containerBuildMessageNotification(message);
		}
		
	}
	
	/**
	 * @param message
	 */
	public final void updateMajorMessage(String message) {
		for(DockerContainerBuildListener l : listeners) {
			l.containerBuildMajorStatusNotification(message);
		}
		
	}

	@Override
	public final void updateProgress(double percentage) {
		for(DockerContainerBuildListener l : listeners) {
			l.containerBuildProgressNotification(percentage);
		}
		
	}
	
	/**
	 * Update the major Progress Bar
	 */
	public final void updateMajorProgressBar() {
		for(DockerContainerBuildListener l : listeners) {
			l.containerBuildMajorProgressBarUpdate();
		}
	}
	
	@Override
	public final void notifyMessage(String message) {
		// The superclass runs first, then every listener receives the same text through
		// updateMessage.
		super.notifyMessage(message);
		this.updateMessage(message);
	}
	
	/**
	 * Notify the Message
	 * @param message
	 */
	public final void notifyMajorMessage(String message) {
		// Unlike notifyMessage, this goes only to the listeners, not to the superclass.
		this.updateMajorMessage(message);
	}
	
	@Override
	public final void notifyPercentage(double percentage) {
		// Percentage is passed through unchanged; its range is whatever the engine reports.
		super.notifyPercentage(percentage);
		this.updateProgress(percentage);
	}
	
	@Override
	public final void notifyBuildEndedPrematurely() {
		for(DockerContainerBuildListener l : listeners) {
			l.containerConfigurationBuildEndedPrematurely();
		}
	}

	@Override
	public final void notifyBuildEndedSuccessfullyButWithErrors(long time) {
		for(DockerContainerBuildListener l : listeners) {
			l.containerConfigurationBuildEndedSuccessfullyButWithErrors(time);
		}		
	}
	
	@Override
	public final List<WorkFlowEngineResultDetail> getDockerBuildDetailedResults() {
		// Returns the engine's problem list directly, the same list that hasNoErrors and the
		// report methods read.
		return getWorkflowExecutionProblems();
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.docker.build.DockerContainerBuilder#buildDockerContainer()
	 */
	@Override
	public final void buildDockerContainer() throws DockerContainerBuildException {
		//Check at the end if there are errors. Else all success.
		long buildStartTime = System.currentTimeMillis();
		long buildFinishTime = 0;
		try {
			this.notifyBuildStarted();
			// Only an ExecuteException counts as failure; problems recorded without one still take
			// the success branch below.
			this.startExecution();
			this.updateMajorProgressBar();
			
			buildFinishTime = System.currentTimeMillis();
			
			// Chooses the listener event: no -3 details means a plain success, otherwise a success
			// with errors, both with the elapsed milliseconds.
			if(hasNoErrors()) {
				this.notifyBuildEndedWithSuccess(buildFinishTime - buildStartTime);
			}else {  
				this.notifyBuildEndedSuccessfullyButWithErrors(buildFinishTime - buildStartTime);
			}
			
			// Timing and results are printed before the final message, so listeners see the
			// summary line last.
			this.printTimingBreakdown();
			
			this.printResults();
			
			if(hasNoErrors()) {
				this.updateMessage(IAResourceBundle.getValue("Designer.Build.BuildInstaller.buildComplete"));
			}else {
				this.updateMessage(IAResourceBundle.getValue("Designer.Build.BuildInstaller.buildComplete.error"));   
			}
			
		}catch(ExecuteException ee) {
			// The failure path still advances the major progress bar and reports the elapsed time
			// before anything else.
			this.updateMajorProgressBar();
			buildFinishTime = System.currentTimeMillis();
			
			this.notifyBuildEndedWithErrors(buildFinishTime - buildStartTime);
			
			this.printTimingBreakdown();
			
			// The cancelled flag is reset to false before reporting, so the engine is not left
			// marked cancelled after a failure.
			this.setWorkflowEngineCancelled(false);
			this.reportExecutionProblems();
			this.updateMessage(IAResourceBundle.getValue("Designer.Build.BuildInstaller.buildComplete.error"));
			// Only the message is kept; the ExecuteException is not chained as a cause.
			throw new DockerContainerBuildException(ee.getMessage());
		}
		
		
		
	}

	private boolean hasNoErrors() {
		List<WorkFlowEngineResultDetail> detailedExecutionProblems = getWorkflowExecutionProblems();
		for(WorkFlowEngineResultDetail detailedExecutionProblem : detailedExecutionProblems) {
			// Only status -3 counts as an error; -1, -2 and -4 details leave the result true, and
			// an empty list gives true.
			if(detailedExecutionProblem.getDetailStatus() == -3) {
				return false;
			}
		}
		return true;
	}
	
	public void reportExecutionProblems() {
		List<WorkFlowEngineResultDetail> detailedExecutionProblems = this.getWorkflowExecutionProblems();
		
		for (WorkFlowEngineResultDetail detailedExecutionProblem: detailedExecutionProblems) {
			StringBuffer mb = new StringBuffer();
			
			int type = detailedExecutionProblem.getDetailStatus();
			
			// Statuses -1 to -4 get a label; any other status gets no label, so the line starts
			// with " : ".
			if (type == -1) {
				mb.append(IAResourceBundle.getValue("Designer.Customizer.TInstaller.info"));
			} else if (type == -2) {
				mb.append(IAResourceBundle.getValue("Designer.Customizer.warning"));
			} else  if (type == -3) {
				mb.append(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.error"));
			} else if (type == -4) {
				mb.append("Fatal Error");                  
			}

			mb.append(" : ");

			// Each problem becomes one message, for example "<label> : <step name> - <detail
			// message>".
			mb.append(detailedExecutionProblem.getNameOfExecutionStep()+" - " + detailedExecutionProblem.getDetailMessage());
			this.updateMessage(mb.toString());
		}
	}
	

	public void printTimingBreakdown() {
		
		String initialTitle = "Timing Breakdown for Docker Container Build";
		this.updateMessage("\n");
		
		StringBuilder bar = new StringBuilder();
		// The bar is exactly as long as the title, so it underlines and overlines it.
		for (int i=0;i<initialTitle.length();i++) {
			bar.append("=");
		}
		this.updateMessage(bar.toString());
		this.updateMessage(initialTitle);
		this.updateMessage(bar.toString());
		
		// Get the timing information for the execution steps.  Go through and display it.
		Map<ExecutableStep,Long> times = this.getExecutionTimesOfSteps();
		// Print them out
		Set<ExecutableStep> theKeys = times.keySet();
		// Rows appear in the iteration order of the map the engine returns.
		for (ExecutableStep theExecutionStep: theKeys) {
			long theTime = times.get(theExecutionStep);
			this.updateMessage(formatTimingLine(theExecutionStep.getDisplayName(),theTime,false));
		}
		
		this.updateMessage(bar.toString());
		
		// The total row uses the engine's getElapsedTime, not the sum of the step rows.
		this.updateMessage(this.formatTimingLine("Total time for Docker Container Build",this.getElapsedTime(),false));
		this.updateMessage(bar.toString());
		
	}
	
	
	/**
	 * This method will create a formatted String version of a timing line to be used for timing information
	 * 
	 * @param 		name 		Name of the Timing Line
	 * @param		milliseconds	Millisecond Time to be formatted
	 * @param		translate		Will support translated messages as well
	 * 
	 * @return		String			Will return the formatted String Value for display purposes
	 * 
	 */
	private String formatTimingLine(String name, long milliseconds, boolean translate) {
		
		StringBuilder line = new StringBuilder();
		StringBuilder time = new StringBuilder();
		
		// Truncate names longer than 40 characters
		if (name.length()>40) {
			// Keeps long names at exactly 40 characters: the first 37 plus "...".
			line.append(name.substring(0, 37)+"...");
		} else {
			line.append(name);
		}
		
		// Pad out the line
		while (line.length()<=40) {
			line.append(" ");
		}

		line.append(":");
		
		// Format the time, we really don't expect things to ever take days, so we will
		// ignore days and weeks.  Longest is hours minutes seconds.
		
		if (milliseconds>=0) {
			// Splits the time into units; for 3723004 ms this gives 1 h, 2 m, 3 s and 4 ms.
			long hours   = milliseconds / 3600000;
			long minutes = (milliseconds % 3600000) / 60000;
			long seconds = (milliseconds % 60000) /1000;
			long millis  = (milliseconds % 1000);

			String comma="", h="", m="", s="", ms="";
			
			comma = ",";
			h = "h";
			m = "m";
			s = "s";
			ms= "ms";
			
			// Only the h, m and s labels are translated; ms stays literal, and the calls shown
			// here pass false.
			if (translate) {
				h = IAResourceBundle.getValue("Designer.Customizer.hours");
				m = IAResourceBundle.getValue("Designer.Customizer.minutes");
				s = IAResourceBundle.getValue("Designer.Customizer.seconds");
			}

			String space = " ";
			
			if (hours>0) {

				// No space goes before the hour label, so 3723004 ms prints as "1h, 2 m, 3 s, 4
				// ms".
				time.append(hours+h+comma+space+minutes+space+m+comma+space+seconds+space+s+comma+space+millis+space+ms);
				
			} else if (minutes>0) {

				time.append(minutes+space+m+comma+space+seconds+space+s+comma+space+millis+space+ms);
				
			} else if (seconds>0) {

				time.append(seconds+space+s+comma+space+millis+space+ms);
				
			} else if (millis>0) {

				time.append(millis+space+ms);
				
			} else {
				time.append("0 ms");
			}
			
		} else {
			// Negative durations print as "0 ms", the same as zero.
			time.append("0 ms");
		}
		
		// Right-aligns the time so the whole line is 66 characters; a time too long to fit is
		// appended with no padding.
		while (line.length()+time.length()<=65) {
			line.append(" ");
		}
		
		line.append(time.toString());
		
		return line.toString();
	}


	public void printResults() {
		// Lists the consolidated results first, then one line per recorded problem.
		this.updateMessage("\n\nResults:\n"+this.getWorkflowResultsConsolidatedStringDisplay());
		List<WorkFlowEngineResultDetail> detailedExecutionProblems = this.getWorkflowExecutionProblems();
		
		for (WorkFlowEngineResultDetail detailedExecutionProblem: detailedExecutionProblems) {
			StringBuffer mb = new StringBuffer();
			
			int type = detailedExecutionProblem.getDetailStatus();
			
			// Unlike reportExecutionProblems, -4 gets no label here, so such lines start with " :
			// ".
			if (type == -1) {
				mb.append(IAResourceBundle.getValue("Designer.Customizer.TInstaller.info"));
			} else if (type == -2) {
				mb.append(IAResourceBundle.getValue("Designer.Customizer.warning"));
			} else  if (type == -3) {
				mb.append(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.error"));
			}

			mb.append(" : ");

			mb.append(detailedExecutionProblem.getNameOfExecutionStep()+" - " + detailedExecutionProblem.getDetailMessage());
			
			this.updateMessage(mb.toString());
		}
		
	}
	
	
	/**
	 * This method will write the results to a file.  The results represent that of the last time the workflow was run.
	 * 
	 * @param file File Handle of the new results file
	 * 
	 * @throws IOException This will be thrown during IO errors
	 */
	public void writeResultsToFile(File file) throws IOException {
		
		// A null file is ignored without error.
		if (file==null) {
			return;
		}
		
		if (file.exists()){
			// An existing file is deleted and then recreated, so old content never mixes with new
			// results.
			file.delete();
		}
		
		//Create a BufferedWriter
		FileWriter fw = new FileWriter(file);
		BufferedWriter bw = new BufferedWriter(fw);
		try {
			bw.write(this.getWorkflowResultsConsolidatedStringDisplay());
		} finally {
			// Closing in finally releases the file even if the write throws; closing the
			// BufferedWriter also closes the FileWriter.
			bw.close();
		}
		
			
	}

	@Override
	public final void endBuildPrematurely() throws DockerContainerBuildException {
		long buildFinishTime = 0;
		
		long buildStartTime = System.currentTimeMillis();
		
		// The start and finish times around this step are taken back to back and are not passed to
		// any listener.
		this.updateMajorProgressBar();
		
		buildFinishTime = System.currentTimeMillis();

		this.notifyBuildEndedPrematurely();
		
		// As on the failure path of buildDockerContainer, the cancelled flag is reset to false
		// before problems are reported.
		this.setWorkflowEngineCancelled(false);
		this.reportExecutionProblems();
		
		this.updateMessage(IAResourceBundle.getValue("Designer.DockerContainerBuild.build.buildEndsPrematurely"));
		// This method always ends by throwing, so callers must treat a premature end as a build
		// failure.
		throw new DockerContainerBuildException("One of the configurations failed to build. Hence quitting");
	}
	
}
