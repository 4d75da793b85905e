package com.mirebex.ia.workflow;

/**
 * One detail of a run: the step it is about, its message and its status (-1 Info, -2 Warning,
 * -3 Error, -4 Fatal Error).
 */
public class WorkFlowEngineResultDetail {

	private final String nameOfExecutionStep;
	private final String detailMessage;
	private final short detailStatus;

	public WorkFlowEngineResultDetail(String nameOfExecutionStep, String detailMessage, short detailStatus) {
		this.nameOfExecutionStep = nameOfExecutionStep;
		this.detailMessage = detailMessage;
		this.detailStatus = detailStatus;
	}

	public String getNameOfExecutionStep() {
		return nameOfExecutionStep;
	}

	public String getDetailMessage() {
		return detailMessage;
	}

	public short getDetailStatus() {
		return detailStatus;
	}
}
