package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the SDK's web views: hands a page's file input to its {@link FileChooserCallback}.
 */
public class BaseSceneWebChromeClient extends WebChromeClient {

    public interface FileChooserCallback {
        void onShowFileChooser(ValueCallback<Uri[]> filePathCallback);

        void onOpenFileChooser(ValueCallback<Uri> valueCallback, String acceptType);
    }

    private final FileChooserCallback fileChooserCallback;

    public BaseSceneWebChromeClient(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        if (fileChooserCallback == null) {
            return false;
        }
        fileChooserCallback.onShowFileChooser(filePathCallback);
        return true;
    }

    /** Called by older WebViews for a file input. */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        if (fileChooserCallback != null) {
            fileChooserCallback.onOpenFileChooser(valueCallback, acceptType);
        }
    }
}
