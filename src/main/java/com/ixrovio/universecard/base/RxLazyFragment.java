package com.ixrovio.universecard.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of the tab and page fragments: inflates getLayoutId, binds the views, runs initData once the
 * view exists, and calls loadData when the view is ready and the fragment is visible to the user.
 */
public abstract class RxLazyFragment extends RxFragment {

    private Unbinder bind;
    private boolean isPrepared;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container is null when ActivityAdapter adds the fragment without one.
        View view = inflater.inflate(getLayoutId(), container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (isPrepared && getUserVisibleHint()) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        bind.unbind();
    }

    public FragmentActivity obtainActivity() {
        return getActivity();
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    protected abstract void loadData();
}
