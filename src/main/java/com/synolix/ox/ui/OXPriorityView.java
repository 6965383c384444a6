/*
 * Abstract data-bound view that also serves as the ILoader for its own image requests. Calls that
 * carry a resource id or an explicit PriorityUtil.OXPriority go through LoaderCalls with this view
 * passed in. The showBitmap, showImageDefault and showGifDefault variants instead call
 * LoaderFactory.getLoader() directly, with a priority computed from the two priority fields.
 * Subclasses supply the layout and set those fields.
 */
package com.synolix.ox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolix.ox.imageloader.ILoader;
import com.synolix.ox.imageloader.LoaderCalls;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.utils.PriorityUtil;

public abstract class OXPriorityView<T> extends OXBaseView<T, OXPresent> implements ILoader {

    /**
     * 同一画面上的数据显示优先级序列
     */
    protected int priorityMinor;
    /**
     * 当前画面的数据显示优先级序列
     */
    protected int priorityMajor;

    public OXPriorityView(@NonNull Context context) {
        super(context);
    }

    public OXPriorityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OXPriorityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Explicit-argument variants forward this view as the ILoader, together with the target
     * ImageView, the source object and the resource id or priority.
     */
    @Override public void showImage(ImageView imageView, Object object, int loaderRes) {
        LoaderCalls.showImage(this, imageView, object, loaderRes);
    }

    @Override public void showGif(ImageView imageView, Object object, int loaderRes) {
        LoaderCalls.showGif(this, imageView, object, loaderRes);
    }

    /**
     * Abstract so that each subclass names its own layout resource.
     */
    @Override
    @LayoutRes
    public abstract int getLayoutId();

    @Override public void showImageWithoutTransition(ImageView imageView, Object object) {
        LoaderCalls.showImageDefault(this, imageView, object);
    }

    @Override
    public void showBitmapWithPriority(ImageView imageView, Object object,
        PriorityUtil.OXPriority priority) {
        LoaderCalls.showBitmapWithPriority(this, imageView, object, priority);
    }

    @Override
    public void showImageWithPriority(ImageView imageView, Object object,
        PriorityUtil.OXPriority priority) {
        LoaderCalls.showImageWithPriority(this, imageView, object, priority);
    }

    @Override public void showBitmapRes(ImageView imageView, Object object, int loaderRes) {
        LoaderCalls.showBitmap(this, imageView, object, loaderRes);
    }

    @Override
    public void showGifWithPriority(ImageView imageView, Object object,
        PriorityUtil.OXPriority priority) {
        LoaderCalls.showGifWithPriority(this, imageView, object, priority);
    }

    /**
     * Returns the model field inherited from OXBaseView, which is the data currently bound to this
     * view.
     */
    public T getData() {
        return model;
    }

    /**
     * The priority is recomputed from priorityMinor and priorityMajor on every call, so those
     * fields must be set before loading, and a change to them applies only to later loads.
     */
    @Override public void showBitmap(ImageView imageView, Object object) {
        LoaderFactory.getLoader().showBitmapWithPriority(imageView, object, PriorityUtil
            .getPriorityForPosition(priorityMinor, priorityMajor));
    }

    @Override public void showImageDefault(ImageView imageView, Object object) {
        LoaderFactory.getLoader().showImageWithPriority(imageView, object, PriorityUtil
            .getPriorityForPosition(priorityMinor, priorityMajor));
    }

    @Override public void showGifDefault(ImageView imageView, Object object) {
        LoaderFactory.getLoader().showGifWithPriority(imageView, object, PriorityUtil
            .getPriorityForPosition(priorityMinor, priorityMajor));
    }



}
