/*
 * Runs a five-step house-painting workflow on its own thread as a WorkflowEngine demo, printing
 * each engine message and percentage, then the results, problems and per-step timings. The
 * sequence is built when the engine calls performInitialization and is returned by getStartItem;
 * the public step fields let getWorkflowResults read their values after the run.
 */
package com.mirebex.ia.workflow.sample;

import com.mirebex.ia.workflow.WorkFlowEngineResultItem;
import com.mirebex.ia.workflow.WorkFlowEngineResultSubItem;
import com.mirebex.ia.workflow.WorkflowEngine;
import com.mirebex.ia.workflow.WorkflowSequencer;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecutableStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.ExecuteStepListener;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.mirebex.ia.workflow.interfaces.WorkflowEngineListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SampleWorkflowEngine extends WorkflowEngine implements WorkflowEngineListener, Runnable {

	public EstimatePaintingCosts estimatePaintingCosts = new EstimatePaintingCosts();
	public DetermineColor determineColor = new DetermineColor();
	public ContractPaintingCompany contractPaintingCompany = new ContractPaintingCompany();
	public MonitorAndTestPainting monitorAndTestPainting = new MonitorAndTestPainting();
	public PayPaintingCompany payPaintingCompany = new PayPaintingCompany();

	private ExecutableItem startItem = null;

	/**
	 * Registering itself means every engine message, percentage and error notice reaches the print
	 * methods below.
	 */
	public SampleWorkflowEngine() {
		addWorkflowEngineListener(this);
	}

	@Override
	public void performInitialization() {
		// startItem is null until this runs; startExecution calls performInitialization before
		// getStartItem, so the sequence exists in time.
		buildWorkflowSequence();
		// This extra listener on DetermineColor alone prints that step's own progress and
		// messages; the engine's own progress handler ignores step progress.
		determineColor.addExecuteStepListener(new ExecuteStepListener() {

			@Override
			public void executeStepExecutionEnded(ExecutableStep executableStep) {
			}

			@Override
			public void executeStepExecutionStarted(ExecutableStep executableStep) {
			}

			@Override
			public void executeStepProgressUpdate(ExecutableStep step, double currentProgress) {
				System.out.println("Percentage from coloring = " + currentProgress);

			}

			@Override
			public void executeStepUpdateMessage(ExecutableStep step, String message) {

				System.out.println("Message from coloring = " + message);

			}

		});
	}

	private void buildWorkflowSequence() {
		// Flattened, this gives five atomic steps in the order estimate, color, contract, monitor,
		// pay, so each step-ended event the engine receives raises the percentage by 100 / 5 = 20.
		startItem = WorkflowSequencer.createLinearSequenceGroup(estimatePaintingCosts,
				WorkflowSequencer.createParallelSequenceGroup(determineColor, contractPaintingCompany),
				monitorAndTestPainting, payPaintingCompany);
	}

	public static void main(String[] args) {
		SampleWorkflowEngine engine = new SampleWorkflowEngine();

		Thread workflowThread = new Thread(engine);

		Canceller cancelRun = new Canceller(engine);
		Thread cancelThread = new Thread(cancelRun);

		workflowThread.start();
		
		// cancellable defaults to false and is not set here, so by default the cancelling thread
		// never starts.
		if(WorkflowEngine.cancellable) {
			cancelThread.start();
		}
		
		try {
			// Output waits for the workflow thread to end; an ExecuteException from a failed or
			// cancelled run is caught in run, so these lines still execute.
			workflowThread.join();
			System.out.println("\n\nResults:\n" + engine.getWorkflowResultsConsolidatedStringDisplay());
			System.out.println("\n\nProblems:\n" + engine.getWorkflowExecutionDetailsStringDisplay());

			System.out.println("Timing Details");
			// Keys come from a HashMap, so steps print in no fixed order rather than workflow
			// order.
			Map<ExecutableStep, Long> timings = engine.getExecutionTimesOfSteps();
			Set<ExecutableStep> allSteps = timings.keySet();
			for (ExecutableStep step : allSteps) {
				System.out.println(step.getDisplayName() + " took " + timings.get(step).longValue() + " ms");
			}
			System.out.println("Total Time for Workflow = " + engine.getElapsedTime() + " ms");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	@Override
	public ExecutableItem getStartItem() {
		return startItem;
	}

	@Override
	public String getNameOfWorkflow() {
		return "Painting A House";
	}

	@Override
	public void workflowUpdate(String message) {
		System.out.println("Workflow Message =" + message);
	}

	@Override
	public void workflowPercentExecution(double newPercentage) {
		System.err.println("Workflow Percentage Execution = " + newPercentage);
	}

	@Override
	public WorkflowCommonData getWorkflowCommonData() {
		// Returning null makes the engine skip its data-change listener and leave each step's
		// common data unset.
		return null;
	}

	@Override
	public void run() {
		try {
			// Any ExecuteException, including the one thrown for a cancelled or unsuccessful run,
			// is only printed here.
			startExecution();
		} catch (ExecuteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void workflowEndedWithError(String message) {
		System.err.println("Workflow ended with errors =" + message);
	}

	
	@Override
	public List<WorkFlowEngineResultItem> getWorkflowResults() {
		List<WorkFlowEngineResultItem> allResults = new ArrayList<WorkFlowEngineResultItem>();
		WorkFlowEngineResultItem resultItem = null;
		
		// Painting results for Estimation
		resultItem = new WorkFlowEngineResultItem();
		resultItem.setTitleOfResultItem("Painting Estimation");		
		resultItem.addSubItem(new WorkFlowEngineResultSubItem("estimate", estimatePaintingCosts.getEstimate(), true));
		allResults.add(resultItem);
		
		// Painting results for color.
		resultItem = new WorkFlowEngineResultItem();
		resultItem.setTitleOfResultItem("Chosen Color");
		resultItem.setShowTitleOfResultItem(false);
		resultItem.addSubItem(new WorkFlowEngineResultSubItem("color", determineColor.getColor(), true));
		allResults.add(resultItem);
		
		resultItem = new WorkFlowEngineResultItem();
		resultItem.setTitleOfResultItem("Final Payment");
		resultItem.setShowTitleOfResultItem(true);
		resultItem.addSubItem(new WorkFlowEngineResultSubItem("payment", payPaintingCompany.getAmountPaid(), true));
		allResults.add(resultItem);
		
		return allResults;
	}

}
