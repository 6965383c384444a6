/*
 * Receives an OXVisibleFragment's new visibility whenever its computed value changes.
 */
package com.synolix.ox.ui;

public interface OnFragmentVisibleChangeListener {
    void onFragmentVisibleChange(boolean visible);
}
