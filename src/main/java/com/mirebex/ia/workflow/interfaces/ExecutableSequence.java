package com.mirebex.ia.workflow.interfaces;

import java.util.List;

/**
 * An item made of other items.
 */
public interface ExecutableSequence extends ExecutableItem {

	List<ExecutableItem> getListOfExecutableSteps();
}
