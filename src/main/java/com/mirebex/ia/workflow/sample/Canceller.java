package com.mirebex.ia.workflow.sample;

import com.mirebex.ia.workflow.WorkflowEngine;

/**
 * Cancels a running workflow after a delay, long enough for the engine to have built its start
 * item.
 */
public class Canceller implements Runnable {

	private static final long DELAY_MILLIS = 2000;

	private final WorkflowEngine engine;

	public Canceller(WorkflowEngine engine) {
		this.engine = engine;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(DELAY_MILLIS);
		} catch (InterruptedException e) {
			return;
		}
		engine.workflowCancelled();
	}
}
