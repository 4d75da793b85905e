package com.mirebex.ia.workflow;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * A PrintStream that discards everything printed to it.
 */
public class NullPrintStream extends PrintStream {

	public NullPrintStream() {
		super(OutputStream.nullOutputStream());
	}
}
