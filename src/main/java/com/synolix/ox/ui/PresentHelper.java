/*
 * Static presenter hooks with empty bodies: createPresenter returns null and isPresentDisabled
 * returns false for every view.
 */
package com.synolix.ox.ui;

import android.os.Bundle;
import android.view.View;

public final class PresentHelper {

  public static void onPresentCreate(IView iView, Bundle bundle) {

  }

  public static void onPresentViewCreated(IView iView, View view) {

  }

  public static IPresent createPresenter(IView view){
    return null;
  }

  public static boolean isPresentDisabled(IView view){
    return false;
  }
}
