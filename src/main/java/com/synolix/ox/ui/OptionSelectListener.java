/*
 * Callback that reports which option of type T was chosen, along with the FragmentDialog it came
 * from.
 */
package com.synolix.ox.ui;

public interface OptionSelectListener<T> {

    void onOptionSelected(FragmentDialog fragmentDialog, T option);
}
