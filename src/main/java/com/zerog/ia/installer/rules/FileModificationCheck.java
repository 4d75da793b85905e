package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

/**
 * A rule on the modification time of its container's target file, compared with a timestamp.
 */
public class FileModificationCheck extends Rule {

	private static final long serialVersionUID = 1L;

	/**
	 * 0 equals, 1 newer than, 2 older than, 3 newer than or equal to, 4 older than or equal to.
	 */
	private int comparison;
	/**
	 * Milliseconds since the epoch; -1 when not set.
	 */
	private long timestamp = -1;

	public int getComparison() {
		return comparison;
	}

	public void setComparison(int comparison) {
		this.comparison = comparison;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
