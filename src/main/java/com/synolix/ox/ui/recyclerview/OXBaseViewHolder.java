/*
 * Holder with chained helpers that find child views by id, cache each lookup, and set images, text
 * or click listeners on them. Each helper does nothing when the id finds no view, and returns this
 * so calls can chain.
 */
package com.synolix.ox.ui.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ox.R;

public class OXBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id. A miss is stored as null, which reads back as a miss, so a missing id is
     * searched again on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public OXBaseViewHolder(View itemView) {
        super(itemView);

    }

    public <T extends View> T getView(@IdRes int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        // Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment, not
        // here.
        return (T) v;
    }

    public OXBaseViewHolder loadImage(@IdRes int ivResId, String s) {
        // The cast throws if the id belongs to a view that is not an ImageView; a missing view
        // gives null and the load is skipped.
        ImageView iv = (ImageView) getView(ivResId);
        if (iv != null) {
            // Glide ties the request to the view and shows the placeholder drawable until the
            // image from s is loaded.
            Glide.with(iv)
                    .load(s)
                    .placeholder(R.drawable.ox_ic_default_color)
                    .into(iv);
        }
        return this;
    }

    public OXBaseViewHolder setImageResource(@IdRes int ivResId, @DrawableRes int drawableId) {
        ImageView iv = (ImageView) getView(ivResId);
        if (iv != null) {
            iv.setImageResource(drawableId);
        }
        return this;
    }

    public OXBaseViewHolder setOnClickListener(@IdRes int layoutId, View.OnClickListener listener) {
        View v = getView(layoutId);
        if (v != null) {
            v.setOnClickListener(listener);
        }
        return this;
    }

    public OXBaseViewHolder setText(@IdRes int tvResId, CharSequence text) {
        TextView tv = (TextView) getView(tvResId);
        if (tv != null) {
            tv.setText(text);
        }
        return this;
    }

}
