/*
 * Base RelativeLayout view that inflates the layout from getLayoutId into itself, binds it with
 * ButterKnife and can attach a presenter, all during construction. The constructor always runs
 * inflate, bind, presenter creation and attach, initView, then initData with a null bundle, in
 * that order. Bus registration tracks window attachment and happens only while isEventBusEnabled
 * is true. getActivity prefers the lifecycle owner and otherwise searches the context.
 */
package com.synolix.ox.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import butterknife.ButterKnife;

import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.utils.Kits;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

abstract public class OXBaseRelativeView<T,P extends OXPresent> extends RelativeLayout implements IView {
    /**
     * Static and shared across instances; every constructor call swaps in a fresh main-looper
     * handler.
     */
    protected static Handler mainHandler;
    protected P presenter;
    /**
     * getActivity consults this first; while it is null, the activity is looked up from the
     * context.
     */
    protected LifecycleOwner lifecycleOwner;
    /**
     * An OXBaseFragment owner yields its current activity, which may be null, and any null result
     * falls through to the context lookup.
     */
    protected FragmentActivity getActivity(){
        FragmentActivity activity = null;
        if(lifecycleOwner!=null) {
            if(lifecycleOwner instanceof OXBaseActivity) {
                activity = ((OXBaseActivity)lifecycleOwner);
            }else if(lifecycleOwner instanceof OXBaseFragment) {
                OXBaseFragment fragment =  (OXBaseFragment) lifecycleOwner;
                activity = fragment.getActivity();
            }
        }
        if(activity==null) {
            activity = Kits.ContextToActivity.findActivity(getContext());
        }
        return activity;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
    public OXBaseRelativeView(@NonNull Context context) {
        this(context,null);
    }


    @Override
    public boolean isEventBusEnabled() {
        return PresentHelper.isPresentDisabled(this);
    }

    public OXBaseRelativeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OXBaseRelativeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before subclass field initializers, so subclass overrides called from here must not
        // rely on those fields; root is this layout because the inflated views are attached to it.
        View root = LayoutInflater.from(getContext()).inflate(getLayoutId(), this,true);
        ButterKnife.bind(this, root);
        mainHandler = new Handler(Looper.getMainLooper());
        presenter = createViewPresenter();
        if(presenter!=null) {
            presenter.attachView(this);
        }
        initView(root);
        // Construction never has a saved bundle, so initData always receives null from here.
        initData(null);
    }

    // Presenter attached to this view in the constructor; subclasses override to supply one.
    @Nullable
    public P createViewPresenter() {
        return null;
    }

    @Override
    public IPresent createPresenter() {
        return PresentHelper.createPresenter(this);
    }

    @Override
    public abstract int getLayoutId();

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event){

    }

    @Override
    public void initView(View root) {

    }
    @Override
    public void initData(Bundle savedInstanceState) {
        PresentHelper.onPresentCreate(this,savedInstanceState);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isEventBusEnabled()) {
            BusFactory.getBus().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isEventBusEnabled()) {
            BusFactory.getBus().unregister(this);
        }
    }

}
