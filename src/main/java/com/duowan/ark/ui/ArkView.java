package com.duowan.ark.ui;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

/**
 * A view of a layout looked up by id, or by resource name, the first time it is used. The owner
 * is an Activity, a Fragment or a root View.
 */
public class ArkView<T extends View> {
    private final Object owner;
    private int id;
    private final String name;
    private T view;

    public ArkView(Object owner, int id) {
        this.owner = owner;
        this.id = id;
        this.name = null;
    }

    public ArkView(Object owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public T getView() {
        if (view == null) {
            View root = owner instanceof Activity ? ((Activity) owner).getWindow().getDecorView()
                    : owner instanceof Fragment ? ((Fragment) owner).getView() : (View) owner;
            if (id == 0 && name != null) {
                id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
            }
            view = (T) root.findViewById(id);
        }
        return view;
    }
}
