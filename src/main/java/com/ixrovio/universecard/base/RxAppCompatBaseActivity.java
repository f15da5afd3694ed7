package com.ixrovio.universecard.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of every screen: sets the layout from getLayoutResId, binds the views with ButterKnife and
 * then calls initViews and initData. bindToLifecycle comes from RxAppCompatActivity.
 */
public abstract class RxAppCompatBaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        initViews();
        initData(savedInstanceState);
    }

    public abstract int getLayoutResId();

    public abstract void initViews();

    public abstract void initData(Bundle savedInstanceState);
}
