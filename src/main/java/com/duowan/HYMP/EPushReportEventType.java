/*
 * Enum-style pair of report event types, received and clicked, each registered at its index in a
 * two-slot array.
 */
package com.duowan.HYMP;

public final class EPushReportEventType {
	/**
	 * Sized exactly for indexes 0 and 1; a third constant would need a larger array.
	 */
	private static EPushReportEventType[] values = new EPushReportEventType[2];

	/*
	 * 上报已经推送消息
	 */
	public static final EPushReportEventType RECEIVED = new EPushReportEventType(
			0, 0, "EPushReportEventTypeReceived");
	/*
	 * 上报已经点击消息
	 */
	public static final EPushReportEventType CLICKED = new EPushReportEventType(
			1, 1, "EPushReportEventTypeClicked");

	public String toString() {
		return this.name;
	}

	private int value;
	private String name = new String();

	private EPushReportEventType(int index, int value, String s) {
		this.name = s;
		this.value = value;
		values[index] = this;
	}
}
