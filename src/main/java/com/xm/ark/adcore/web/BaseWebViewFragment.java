package com.xm.ark.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * 网页 Fragment 的基类：下拉刷新的网页、加载中与出错页，进度由 {@link FragmentWebChromeClient} 反映，
 * 下拉由 {@link BaseWebViewRefreshListener} 处理
 */
public class BaseWebViewFragment extends Fragment {

    protected String pageUrl;
    protected boolean reloadOnRefresh;
    protected boolean pendingReload;
    protected boolean hasError;
    protected ObservableWebView webView;
    protected CommonErrorView errorView;
    protected CommonPageLoading loadingView;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected Runnable timeoutTask;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        CommonPullToRefreshWebView pullToRefreshWebView = new CommonPullToRefreshWebView(inflater.getContext());
        pullToRefreshWebView.setRefreshListener(new BaseWebViewRefreshListener(this));
        webView = pullToRefreshWebView.getRefreshableView();
        webView.setWebChromeClient(new FragmentWebChromeClient(this));
        errorView = new CommonErrorView(inflater.getContext());
        errorView.setVisibility(View.GONE);
        errorView.setRefrshBtClickListner(v -> reloadPage());
        loadingView = new CommonPageLoading(inflater.getContext());
        root.addView(pullToRefreshWebView);
        root.addView(errorView);
        root.addView(loadingView);
        reloadPage();
        return root;
    }

    public void reloadPage() {
        if (webView != null && pageUrl != null) {
            hasError = false;
            loadingView.setVisibility(View.VISIBLE);
            webView.loadUrl(pageUrl);
        }
    }

    public void hideLoadingPage() {
        ViewUtils.hide(loadingView);
    }

    public void showErrorView() {
        ViewUtils.show(errorView);
    }

    public Activity getHostActivity() {
        return getActivity();
    }
}
