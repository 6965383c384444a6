/*
 * Looks up the four views LiveShareDialog declares with BindView and stores them in its fields,
 * after the base binding has bound its own. unbind clears those fields before the base unbind, and
 * a second call throws. Once cleared, lineFlow is null, which is what onOptionsResult checks
 * before updating the chips.
 */
package com.dallevex.hive.share;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.synolix.ox.ui.widget.FlowLayout;
import com.dallevex.hive.R;

public class LiveShareDialog_ViewBinding extends BaseShareDialog_ViewBinding {
  private LiveShareDialog target;

  @UiThread
  public LiveShareDialog_ViewBinding(LiveShareDialog target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, so the
    // layout must contain all four ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.coderateFlow = Utils.findRequiredViewAsType(source, R.id.flow_coderate, "field 'coderateFlow'", FlowLayout.class);
    target.lineFlow = Utils.findRequiredViewAsType(source, R.id.flow_line, "field 'lineFlow'", FlowLayout.class);
    target.mRecyclerViewBottom = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'mRecyclerViewBottom'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.coderateFlow = null;
    target.lineFlow = null;
    target.mRecyclerViewBottom = null;

    super.unbind();
  }
}
