package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Opens a file chooser for a web page's file input.
 */
public interface FileChooserListener {

    void showFileChooser(ValueCallback<Uri[]> filePathCallback);

    void openFileChooser(ValueCallback<Uri> callback, String acceptType);
}
