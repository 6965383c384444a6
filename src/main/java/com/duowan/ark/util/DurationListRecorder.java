/*
 * Times labelled code blocks as a flat list of children under one root. startRecord adds a child
 * and stamps its start time unless a child with that label already exists, and stopRecord stamps
 * the end time on unended children with that label. Every method is synchronized on the recorder.
 * clear removes all records so labels can be timed again.
 */
package com.duowan.ark.util;

import java.util.List;

/* Recorder for duration between code block */
public class DurationListRecorder {
	private DurationRecorderEntityLink root = new DurationRecorderEntityLink();

	public synchronized void clear() {
		root.clearChildren();
	}

	/* add a record with label */
	public synchronized void startRecord(String label) {
		List<DurationRecorderEntityLink> temps = root.getChildren();
		// A label that exists, even one already ended, is not started again until clear, so each
		// label is timed at most once between clears.
		boolean isExsited = false;
		for (DurationRecorderEntityLink link : temps) {
			DurationRecordEntity entity = link.getEntity();
			// Because a null label never matches, startRecord(null) adds a new record on every
			// call and stopRecord(null) never ends any of them.
			if (entity.getLabel() != null && entity.getLabel().equals(label)) {
				isExsited = true;
			}
		}
		if (!isExsited) {
			DurationRecorderEntityLink link = new DurationRecorderEntityLink();
			root.addChild(link);
			link.getEntity().start(label);
		}
	}

	/* finish the record with label */
	public synchronized void stopRecord(String label) {
		List<DurationRecorderEntityLink> temps = root.getChildren();
		for (DurationRecorderEntityLink link : temps) {
			DurationRecordEntity entity = link.getEntity();
			// The isEnded check keeps the first end time when the same label is stopped twice.
			if (entity.getLabel() != null && entity.getLabel().equals(label) && !entity.isEnded()) {
				entity.end();
			}
		}
	}

	@Override
	public synchronized String toString() {
		StringBuilder sb = new StringBuilder(getClass().getSimpleName());
		sb.append(", result = ").append(root.getChildren());
		return sb.toString();
	}
}
