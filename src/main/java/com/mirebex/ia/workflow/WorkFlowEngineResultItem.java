/*
 * Holds a titled group of a run's results: a title, a flag for showing it (on by default), and a
 * list of sub items kept in the order they are added.
 */
package com.mirebex.ia.workflow;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of results of a run.
 */
public class WorkFlowEngineResultItem {

	private String titleOfResultItem;
	private boolean showTitleOfResultItem = true;
	private List<WorkFlowEngineResultSubItem> subItems = new ArrayList<WorkFlowEngineResultSubItem>();

	public String getTitleOfResultItem() {
		return titleOfResultItem;
	}

	public void setTitleOfResultItem(String titleOfResultItem) {
		this.titleOfResultItem = titleOfResultItem;
	}

	public boolean isShowTitleOfResultItem() {
		return showTitleOfResultItem;
	}

	public void setShowTitleOfResultItem(boolean showTitleOfResultItem) {
		this.showTitleOfResultItem = showTitleOfResultItem;
	}

	public void addSubItem(WorkFlowEngineResultSubItem subItem) {
		subItems.add(subItem);
	}

	/**
	 * Returns the field's own list, so a caller's changes to it change this item.
	 */
	public List<WorkFlowEngineResultSubItem> getSubItems() {
		return subItems;
	}
}
