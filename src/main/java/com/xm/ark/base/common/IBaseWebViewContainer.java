package com.xm.ark.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 承载 SDK 网页的容器（页面或控件），网页通过 JS 接口控制它
 */
public interface IBaseWebViewContainer {

    Activity getActivity();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void close();

    void reload();

    void pullToRefresh();

    void onRefreshComplete();

    void showLoadingDialog();

    void hideLoadingDialog();

    void showLoadingPage();

    void hideLoadingPage();

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void setActionButtons(String actionButtonsJson);

    void showRewardView(AdModuleExcitationBean data);

    void showExitRewardView(AdModuleExcitationBean data);

    void updateTipStatus(int state);
}
