/*
 * Binds the dialog's two RecyclerView fields to R.id.recyclerview and R.id.recyclerview1 after the
 * base dialog bindings are made. unbind clears them before unbinding the base, and a second unbind
 * throws IllegalStateException.
 */
package com.dallevex.hive.share;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class VideoShareDialog_ViewBinding extends BaseShareDialog_ViewBinding {
    private VideoShareDialog target;

    @UiThread
    public VideoShareDialog_ViewBinding(VideoShareDialog target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws when the view is missing from the layout or is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRecyclerViewBottom = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'mRecyclerViewBottom'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        this.target = null;

        target.mRecyclerView = null;
        target.mRecyclerViewBottom = null;

        super.unbind();

    }
}
