/*
 * Lets a lifecycle owner block resume dispatch in OXLifecycleDelegate.
 */
package com.synolix.ox.ui;

public interface OXLifecycleOwner {

    boolean canDispatchResume();

}
