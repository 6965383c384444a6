package com.dallevex.hyvideo.video;

import com.synolix.ox.ui.IView;
import com.synolix.ox.ui.OXPresent;

/**
 * Abstract presenter base for the video module, adding nothing to OXPresent.
 */
public abstract class HYVideoPresent<T extends IView> extends OXPresent<T> {

}
