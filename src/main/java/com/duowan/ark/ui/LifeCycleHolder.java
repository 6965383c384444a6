/*
 * Marker interface with no members; BaseFragment implements it.
 */
package com.duowan.ark.ui;

public interface LifeCycleHolder {
}
