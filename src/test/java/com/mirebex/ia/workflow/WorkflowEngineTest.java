/*
 * Tests of WorkflowEngine. One test checks the sample engine's progress reports and result texts.
 * The others use Engine, which runs Step items grouped by WorkflowSequencer into linear and
 * parallel sequences. Those tests check each step's status after a checked failure, an unchecked
 * exception, a cancellation or a null start item. Engine listens to itself and keeps the error
 * messages it hears. The cancellation flags are static on WorkflowEngine, so resetCancellation
 * clears them after every test.
 */
package com.mirebex.ia.workflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mirebex.ia.workflow.enums.StepExecutionStatus;
import com.mirebex.ia.workflow.interfaces.ExecutableItem;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.mirebex.ia.workflow.interfaces.WorkflowEngineListener;
import com.mirebex.ia.workflow.sample.SampleWorkflowEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WorkflowEngineTest {

	/** A step that waits, then fails when told to. */
	static class Step extends AbstractExecuteStep {
		final String name;
		final long millis;
		final boolean fails;

		Step(String name, long millis, boolean fails) {
			this.name = name;
			this.millis = millis;
			this.fails = fails;
		}

		@Override
		public void execute() throws ExecuteException {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				// The interrupt flag is set again for the engine to see, and the fails check still
				// runs afterwards.
				Thread.currentThread().interrupt();
			}
			if (fails) {
				throw new ExecuteException(name + " broke");
			}
		}

		@Override
		public boolean doesThisStepOfferProgressPercentage() {
			// No step reports a percentage.
			return false;
		}

		@Override
		public String getDisplayName() {
			return name;
		}
	}

	/** An engine over a given start item that records what its listeners hear. */
	static class Engine extends WorkflowEngine implements WorkflowEngineListener {
		final ExecutableItem start;
		/**
		 * A synchronized list, so error reports arriving from more than one thread are appended
		 * one at a time.
		 */
		final List<String> errors = Collections.synchronizedList(new ArrayList<String>());

		Engine(ExecutableItem start) {
			this.start = start;
			// Registers itself so that workflowEndedWithError fills errors.
			addWorkflowEngineListener(this);
		}

		@Override
		public WorkflowCommonData getWorkflowCommonData() {
			return null;
		}

		@Override
		public ExecutableItem getStartItem() {
			return start;
		}

		@Override
		public String getNameOfWorkflow() {
			return "Test";
		}

		@Override
		public void performInitialization() {
		}

		@Override
		public List<WorkFlowEngineResultItem> getWorkflowResults() {
			// Returns a new empty list on each call; these tests check results through the
			// engine's display strings instead.
			return new ArrayList<WorkFlowEngineResultItem>();
		}

		@Override
		public void workflowUpdate(String message) {
		}

		@Override
		public void workflowEndedWithError(String message) {
			errors.add(message);
		}

		@Override
		public void workflowPercentExecution(double newPercentage) {
		}
	}

	@AfterEach
	void resetCancellation() {
		// Both flags are static and would otherwise carry into the next test.
		WorkflowEngine.cancellable = false;
		WorkflowEngine.setWorkflowEngineCancelled(false);
	}

	@Test
	void sampleRunPaintsTheHouse() throws Exception {
		SampleWorkflowEngine engine = new SampleWorkflowEngine();
		List<Double> percentages = Collections.synchronizedList(new ArrayList<Double>());
		engine.addWorkflowEngineListener(new WorkflowEngineListener() {
			public void workflowUpdate(String message) {
			}

			public void workflowEndedWithError(String message) {
			}

			public void workflowPercentExecution(double newPercentage) {
				percentages.add(newPercentage);
			}
		});

		engine.startExecution();

		// Five steps give five reports, each 20 points higher than the last, ending at 100.
		assertEquals(List.of(20.0, 40.0, 60.0, 80.0, 100.0), percentages);
		assertEquals("Painting Estimation\nestimate = $10 K\ncolor = cream\nFinal Payment\npayment = $12K\n",
				engine.getWorkflowResultsConsolidatedStringDisplay());
		assertEquals("Info Step : Determining Color\n\tMessage : Lot of time spent in deciding Color\n"
				+ "Warning Step : Monitor & Test Painting\n\tMessage : Repaint Needed to be done\n"
				+ "Warning Step : Pay Painting Company\n\tMessage : Payment in excess of estimation\n",
				engine.getWorkflowExecutionDetailsStringDisplay());
		assertEquals(5, engine.getExecutionTimesOfSteps().size());
		// The monitor-and-test step's recorded time must be at least 4000 ms.
		assertTrue(engine.getExecutionTimesOfSteps().get(engine.monitorAndTestPainting) >= 4000);
	}

	@Test
	void failingStepStopsLinearSequenceAndFailsTheRun() {
		Step first = new Step("first", 0, false);
		Step broken = new Step("broken", 0, true);
		Step last = new Step("last", 0, false);
		Engine engine = new Engine(WorkflowSequencer.createLinearSequenceGroup(first, broken, last));

		// The run stops at the failing step: the step before it succeeds and the one after never
		// starts. The exception's message is the one error reported, and the baseline display has
		// the tab-separated form "Error", step name, message.
		assertThrows(ExecuteException.class, engine::startExecution);

		assertEquals(StepExecutionStatus.COMPLETED_SUCCESS, first.getStepExecutionStatus());
		assertEquals(StepExecutionStatus.COMPLETED_ERRORS, broken.getStepExecutionStatus());
		assertEquals(StepExecutionStatus.NOT_STARTED, last.getStepExecutionStatus());
		assertEquals(List.of("broken broke"), engine.errors);
		assertEquals("Error\tbroken\tbroken broke\n", engine.getWorkflowExecutionDetailsStringDisplayForBaseLineVMGUI());
	}

	@Test
	void uncheckedExceptionFromAStepFailsTheRunWithItsReason() {
		Step first = new Step("first", 0, false) {
			@Override
			public void execute() {
				addInfoMessageToResult("first ran");
			}
		};
		Step broken = new Step("broken", 0, false) {
			@Override
			public void execute() {
				throw new IllegalStateException("no image");
			}
		};
		Engine engine = new Engine(WorkflowSequencer.createLinearSequenceGroup(first, broken));

		// The IllegalStateException comes out wrapped in an ExecuteException, and its toString is
		// the error reported. The earlier step's info message comes first in the baseline display.
		assertThrows(ExecuteException.class, engine::startExecution);

		assertEquals(StepExecutionStatus.COMPLETED_ERRORS, broken.getStepExecutionStatus());
		assertEquals(List.of("java.lang.IllegalStateException: no image"), engine.errors);
		assertEquals("Info\tfirst\tfirst ran\nError\tbroken\tjava.lang.IllegalStateException: no image\n",
				engine.getWorkflowExecutionDetailsStringDisplayForBaseLineVMGUI());
	}

	@Test
	void failingStepInParallelSequenceIsRecordedWhileOthersFinish() throws Exception {
		Step broken = new Step("broken", 0, true);
		Step slow = new Step("slow", 200, false);
		Step after = new Step("after", 0, false);
		Engine engine = new Engine(WorkflowSequencer.createLinearSequenceGroup(
				WorkflowSequencer.createParallelSequenceGroup(broken, slow), after));

		// In a parallel group, the slow sibling still completes after the other step fails, but
		// the step after the group never starts. A single problem is recorded, naming the failed
		// step.
		assertThrows(ExecuteException.class, engine::startExecution);

		assertEquals(StepExecutionStatus.COMPLETED_ERRORS, broken.getStepExecutionStatus());
		assertEquals(StepExecutionStatus.COMPLETED_SUCCESS, slow.getStepExecutionStatus());
		assertEquals(StepExecutionStatus.NOT_STARTED, after.getStepExecutionStatus());
		assertEquals(List.of("broken broke"), engine.errors);
		assertEquals(1, engine.getWorkflowExecutionProblems().size());
		assertEquals(-3, engine.getWorkflowExecutionProblems().get(0).getDetailStatus());
		assertEquals("broken", engine.getWorkflowExecutionProblems().get(0).getNameOfExecutionStep());
	}

	@Test
	void uncheckedExceptionInASequenceNestedInAParallelOneStopsTheRun() {
		Step broken = new Step("broken", 0, false) {
			@Override
			public void execute() {
				throw new IllegalStateException("no image");
			}
		};
		Step skipped = new Step("skipped", 0, false);
		Step other = new Step("other", 0, false);
		Step after = new Step("after", 0, false);
		Engine engine = new Engine(WorkflowSequencer.createLinearSequenceGroup(WorkflowSequencer
				.createParallelSequenceGroup(WorkflowSequencer.createLinearSequenceGroup(broken, skipped), other), after));

		// The exception stops only its own inner sequence ("skipped" never starts), while the
		// parallel sibling completes and the step after the group does not start.
		assertThrows(ExecuteException.class, engine::startExecution);

		assertEquals(StepExecutionStatus.COMPLETED_ERRORS, broken.getStepExecutionStatus());
		assertEquals(StepExecutionStatus.NOT_STARTED, skipped.getStepExecutionStatus());
		assertEquals(StepExecutionStatus.COMPLETED_SUCCESS, other.getStepExecutionStatus());
		assertEquals(StepExecutionStatus.NOT_STARTED, after.getStepExecutionStatus());
		assertEquals(List.of("java.lang.IllegalStateException: no image"), engine.errors);
	}

	@Test
	void cancellationMarksRemainingStepsCancelled() throws Exception {
		// Cancellation is honoured only with this flag set. The canceller fires after 200 ms,
		// while the first step is still in its 500 ms sleep.
		WorkflowEngine.cancellable = true;
		Step running = new Step("running", 500, false);
		Step second = new Step("second", 0, false);
		Step third = new Step("third", 0, false);
		Engine engine = new Engine(WorkflowSequencer.createLinearSequenceGroup(running, second, third));
		Thread canceller = new Thread(() -> {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				return;
			}
			engine.workflowCancelled();
		});
		canceller.start();

		assertThrows(ExecuteException.class, engine::startExecution);
		canceller.join();

		// The running step finishes normally; every step after it is marked CANCELLED, and the run
		// still throws.
		assertEquals(StepExecutionStatus.COMPLETED_SUCCESS, running.getStepExecutionStatus());
		assertEquals(StepExecutionStatus.CANCELLED, second.getStepExecutionStatus());
		assertEquals(StepExecutionStatus.CANCELLED, third.getStepExecutionStatus());
		// The details start with an info entry named after the workflow, "Test".
		assertTrue(engine.getWorkflowExecutionDetailsStringDisplay().startsWith("Info Step : Test\n"));
	}

	@Test
	void nullStartItemIsAFatalError() {
		Engine engine = new Engine(null);

		assertThrows(ExecuteException.class, engine::startExecution);

		// A null start item gives a fatal-error entry with an empty step name.
		assertEquals("Fatal Error Step : \n\tMessage : Start Item for a workflow cannot be null\n",
				engine.getWorkflowExecutionDetailsStringDisplay());
	}
}
