package com.obranor.teach.android.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base for the screens' fragments. onCreateView inflates getlayoutId() and binds ButterKnife to
 * it, initEventAndData runs once the view exists, and lazyLoadData runs once per view, the first
 * time the fragment is both created and visible to the user (a ViewPager page that is swiped to).
 * Subclasses that use EventBus register and unregister themselves.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity, set in onAttach.
     */
    protected Context mActivity;
    protected View mView;
    /**
     * true between onViewCreated and onDestroyView.
     */
    private boolean isViewPrepared = false;
    /**
     * true once lazyLoadData has run for the current view.
     */
    private boolean isLazyLoaded = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getlayoutId(), container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepared = true;
        initEventAndData();
        lazyLoadIfVisible();
    }

    /**
     * A ViewPager sets the hint to true for the page it shows.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadIfVisible();
    }

    private void lazyLoadIfVisible() {
        if (isViewPrepared && getUserVisibleHint() && !isLazyLoaded) {
            isLazyLoaded = true;
            lazyLoadData();
        }
    }

    /**
     * The bound view fields are null from here on. A view created again gets lazyLoadData again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        isViewPrepared = false;
        isLazyLoaded = false;
    }

    protected abstract int getlayoutId();

    /**
     * Runs after the view is inflated and bound.
     */
    protected abstract void initEventAndData();

    /**
     * Runs the first time the view is visible to the user.
     */
    protected abstract void lazyLoadData();
}
