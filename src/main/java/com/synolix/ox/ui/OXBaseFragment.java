/*
 * Base fragment that inflates and binds an optional layout, creates its presenter lazily, and ties
 * event-bus registration and presenter teardown to the fragment lifecycle. The view path is
 * onCreateView, which clears contentView, inflates, binds, finds the toolbar and builds
 * RxPermissions; then onViewCreated, which restores state and runs initView for the new view; then
 * onActivityCreated, which creates the presenter, registers on the bus and runs initData.
 * onDestroy undoes this: it destroys and detaches the presenter, unbinds views, unregisters from
 * the bus and clears contentView.
 */
package com.synolix.ox.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.synolix.ox.event.BusFactory;
import com.ox.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import timber.log.Timber;

public abstract class OXBaseFragment<P extends IPresent> extends OXVisibleFragment implements IView<P> {
    protected OXToolbar toolbar;
    private Activity hostActivity;
    private View contentView;
    private boolean isBound;


    private P presenter;
    private Unbinder unbinder;

    protected RxPermissions rxPermissions;

    protected String logTag = "OXBaseFragment";

    //存入状态对应的key
    protected String saveStateKey = "SAVE_STATE_KEY";

    private void initState(){
        contentView=null;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Nullable
    @Override
    public P createPresenter() {
        return null;
    }

    public static <F extends OXBaseFragment> F newFragment(Class<F> fragmentClazz){
        return  newFragmentWithArgs(fragmentClazz,null);
    }



    /**
     * Instantiates by reflection, so the class needs an accessible no-argument constructor;
     * reflective failures are rethrown as unchecked exceptions. A null args bundle is passed
     * straight to setArguments.
     */
    public static <F extends OXBaseFragment> F  newFragmentWithArgs(Class<F> fragmentClazz, Bundle args){
        F fragment = null;
        try {
            fragment = fragmentClazz.newInstance();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }catch (java.lang.InstantiationException e) {
            throw new RuntimeException(e);
        }
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getPresenter();
        if (isEventBusEnabled()) {
            BusFactory.getBus().register(this);
        }
        initData(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the context is not an Activity; the stored activity feeds
        // RxPermissions in onCreateView and is cleared in onDetach.
        this.hostActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initState();
        View view = null;
        // A layout id of zero or less skips inflation and binding, so the fragment returns a null
        // view and toolbar stays unset.
        if(getLayoutId()>0) {
            // Inflated without a parent, so the root's layout params are not generated from the
            // container.
            view = inflater.inflate(getLayoutId(), null);
            // Null when the inflated layout has no view with the toolbar id.
            toolbar = view.findViewById(R.id.toolbar);
            unbinder = ButterKnife.bind(this, view);
            isBound = true;
        }
        rxPermissions=new RxPermissions(hostActivity);
        return view;
    }

    @Override
    public void initView(View root) {
        PresentHelper.onPresentViewCreated(this, root);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        PresentHelper.onPresentCreate(this,savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is destroyed before it is detached, then nulled so a later
            // getPresenter call would build a new one.
            presenter.destroy();
            presenter.detachView();
            presenter = null;
        }
        if (unbinder != null) {
            isBound = false;
            unbinder.unbind();
        }
        if (isEventBusEnabled()) {
            BusFactory.getBus().unregister(this);
        }
        initState();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.hostActivity = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.tag(getClass().getSimpleName()).d("onSaveInstanceState:"+outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        // contentView is cleared in onCreateView, so initView runs once for each newly created
        // view rather than once per fragment instance.
        if (contentView == null) {
            contentView = view;
            this.initView(view);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    public P getPresenter() {
        // When createPresenter returns null nothing is cached, so every call tries creation again.
        if(presenter==null) {
            presenter = createPresenter();
            if(presenter!=null) {
                presenter.attachView(this);
            }
        }
        return presenter;
    }

    protected void restoreState(Bundle state) {
       Timber.tag(getClass().getSimpleName()).d("restoreInstanceState:"+state);
    }

}
