/*
 * Holds two values of one type in public, freely writable fields.
 */
package com.duowan.ark.asignal.notify;

@Deprecated
public class PropertySet<T> {

	public PropertySet(T first, T second) {
		this.first = first;
		this.second = second;
	}

	public PropertySet() {

	}

	public T first;

	public T second;
}
