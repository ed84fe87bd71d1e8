/*
 * Lazy-loading fragment base. onCreateView returns one empty FrameLayout root that is kept across
 * view recreation. The subclass layout is inflated into it, followed by initView and initData,
 * only after the view and activity both exist. Two paths can run this setup: onActivityCreated,
 * which needs the fragment to be visible, and a later setUserVisibleHint. mIsInitData makes
 * whichever comes first the only one, and only the onActivityCreated path reports a page view.
 * Lifecycle hooks also report to the Sensors Data tracker, and a lazily created loading dialog is
 * offered.
 */
package com.xm.ark.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.utils.DialogUtils;

public abstract class BaseFragment extends Fragment {


    /**
     * Null or empty means no page view is reported; subclasses return a name to opt in.
     */
    protected String getStatisticsPageName() {
        return null;
    }

    protected boolean mIsActivityCreated;
    protected boolean mIsCreateView;
    /**
     * Set once initView and initData have run and never reset, so they run at most once per
     * fragment instance.
     */
    protected boolean mIsInitData;

    private boolean mIsDestroy;

    /**
     * Built once by onCreateView and reused after that, so inflated children survive view
     * recreation.
     */
    protected ViewGroup mRootView;

    protected Dialog loadingDialog;

    private String mName;

    private String mEnterFrom;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the same root instead of building a new one.
        if (mRootView == null) {
            Context context = null;

            // Without an inflater, the scene-ad service's application context is used.
            if (inflater != null) {
                context = inflater.getContext();
            } else {
                context = ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
            }
            mRootView = new FrameLayout(context);
        }
        mIsCreateView = true;
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsActivityCreated = true;
        // Runs only when the view exists and the fragment is visible at this point; otherwise
        // setup waits for setUserVisibleHint.
        if (mIsCreateView && !mIsInitData && getUserVisibleHint()) {
            delayInflater();


            initView();
            initData();
            mIsInitData = true;

            statisticsPageShow();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Handles a hint that arrives after view and activity are both ready. The new
        // isVisibleToUser value is not part of this condition, and no page view is reported on
        // this path.
        if (mIsCreateView && mIsActivityCreated && !mIsInitData) {
            delayInflater();

            initView();
            initData();
            mIsInitData = true;
        }

        // Reported on every call, whether or not setup ran.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    protected void statisticsPageShow() {
        // The page name decides whether anything is reported; the entry source, if any, goes to
        // StatisticsManager just before the report.
        String pageName = getStatisticsPageName();
        if (!TextUtils.isEmpty(pageName)) {
            if (!TextUtils.isEmpty(mEnterFrom)) {
                StatisticsManager.setPendingExtra(mEnterFrom);
            }
            StatisticsManager.getInstance(getContext()).reportAndUpload(getStatisticsPageName());
        }
    }

    private void delayInflater() {
        if (mRootView != null) {
            // Clearing first keeps a repeated inflate from stacking two copies of the layout;
            // attachToRoot true adds the layout directly under the root.
            mRootView.removeAllViews();

            LayoutInflater.from(mRootView.getContext()).inflate(getLayoutId(), mRootView, true);
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set before super, so checks made during teardown already see it.
        mIsDestroy = true;
        super.onDestroy();
    }

    public boolean onBackPressed() {
        // Returns false by default; subclasses return true when they handle back themselves.
        return false;
    }

    protected abstract void initData();

    protected abstract void initView();

    protected abstract int getLayoutId();

    protected boolean isDestroy() {
        return mIsDestroy;

    }

    protected Dialog createDialog() {
        return DialogUtils.createProcessDialog(getActivity());
    }

    protected boolean isLoadingDialogShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public void showLoadingDialog() {
        // Does nothing after onDestroy; otherwise the dialog is created once and reused.
        if (mIsDestroy) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        // Dismisses whenever a dialog exists, whether or not it is showing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns this for chaining; the value is only used when statisticsPageShow reports a page
     * view.
     */
    public BaseFragment setEnterFrom(String enterFrom) {
        mEnterFrom = enterFrom;
        return this;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getTabName() {
        return mName;
    }

    public <T extends View> T findViewById(@IdRes int id) {
        // Searches the kept root and returns null until onCreateView has built it.
        if (mRootView != null) {
            return mRootView.findViewById(id);
        }
        return null;
    }
}
