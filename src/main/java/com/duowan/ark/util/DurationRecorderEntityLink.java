/*
 * A tree node holding one DurationRecordEntity, its parent, its children and its depth. addChild
 * links a child and places it one level below this node. toString prints a brace block whose lines
 * are indented by four dots per level, and it prints the children through the list's own toString,
 * which calls theirs.
 */
package com.duowan.ark.util;

import java.util.ArrayList;
import java.util.List;

/* recorder entity when recorder in chain*/
public class DurationRecorderEntityLink {
	private int depth;
	private DurationRecordEntity entity = new DurationRecordEntity();
	private DurationRecorderEntityLink parent;
	private List<DurationRecorderEntityLink> children = new ArrayList<DurationRecorderEntityLink>();

	private String indent() {
		StringBuilder sb = new StringBuilder();
		sb.append("\n");
		// For depth 2 this gives a newline followed by eight dots.
		for (int i = 0; i < depth; i++) {
			sb.append("....");
		}
		return sb.toString();
	}

	public void addChild(DurationRecorderEntityLink link) {
		children.add(link);
		link.parent = this;
		// Depth is set only when a node is added; children that node already has keep the depths
		// they were given earlier.
		link.depth = this.depth + 1;
	}

	public void clearChildren() {
		for (DurationRecorderEntityLink temp : children) {
			if (temp != null) {
				// Clearing recurses first, so grandchildren lists are emptied too.
				temp.clearChildren();
			}
		}
		children.clear();
	}

	public List<DurationRecorderEntityLink> getChildren() {
		return children;
	}

	public DurationRecordEntity getEntity() {
		return entity;
	}

	public DurationRecorderEntityLink getParent() {
		return parent;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(indent());
		// Depth is raised for a moment so the entity line sits one level deeper than the braces,
		// then restored before the closing brace.
		depth++;
		sb.append("{").append(indent()).append(entity).append(children);
		depth--;
		sb.append(indent()).append("}");
		return sb.toString();
	}
}
