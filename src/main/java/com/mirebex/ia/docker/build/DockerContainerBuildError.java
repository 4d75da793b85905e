/*
 * Describes one problem found while building a Docker container: a severity code, a message, and
 * optional cause and workaround text. Callers pass one of the short constants as the severity, and
 * getErrorTypeMessage turns that code into a label for display.
 */
package com.mirebex.ia.docker.build;

public class DockerContainerBuildError
{
	//Severity type: Warning
	public static final short WARNING = 10;
	//Severity type: Informational
	public static final short INFO = 11;
	//Severity type: Error
	public static final short ERROR = 12;
	//Severity type: Fatal Error
	public static final short FATAL = 13;
	
	private String cause;
	private String message;
	private String workaroundOrCorrectionStep;
	/**
	 * Every constructor assigns errorType, so this ERROR default is always replaced.
	 */
	private short errorType = ERROR;
		
	/**
	 * Leaves cause and workaroundOrCorrectionStep null.
	 */
	public DockerContainerBuildError(short errorType, String message)
	{
		this.message = message;
		this.errorType = errorType;
	}

	public DockerContainerBuildError(short errorType, String message, String cause) 
	{
		this.cause = cause;
		this.message = message;
		this.errorType = errorType;
	}
	
	public DockerContainerBuildError(short errorType, String message, String cause, String workaroundOrCorrectionStep) 
	{
		this.cause = cause;
		this.message = message;
		this.errorType = errorType;
		this.workaroundOrCorrectionStep = workaroundOrCorrectionStep;
	}
	
	public String getCause() 
	{
		return cause;
	}

	public void setCause(String cause) 
	{
		this.cause = cause;
	}

	public String getMessage() 
	{
		return message;
	}

	public void setMessage(String message) 
	{
		this.message = message;
	}

	public String getWorkaroundOrCorrectionStep() 
	{
		return workaroundOrCorrectionStep;
	}

	public void setWorkaroundOrCorrectionStep(String workaroundOrCorrectionStep) {
		this.workaroundOrCorrectionStep = workaroundOrCorrectionStep;
	}

	public short getErrorType() 
	{
		return errorType;
	}

	public void setErrorType(short errorType) 
	{
		this.errorType = errorType;
	}
	
	/**
	 * Codes outside 10 to 13 fall back to "Error", so any value passed to setErrorType still gets
	 * a label, e.g. 99 yields "Error".
	 */
	public String getErrorTypeMessage()
	{
		switch(errorType)
		{
			case WARNING:
				return "Warning";
			case ERROR:
				return "Error";
			case INFO: 
				return "Informational Message"; 
			case FATAL:
				return "Fatal Error";
			default:
				return "Error";
		}
	}

}
