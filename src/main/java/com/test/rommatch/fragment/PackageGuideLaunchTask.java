/*
 * Runnable that opens the permission guide screen from the application context with a formatted
 * message built around the app name of the fragment's host activity.
 */
package com.test.rommatch.fragment;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.RomPermissionManager;

import unnamed.AppInfoUtil;

public final class PackageGuideLaunchTask implements Runnable {
    public final PermissionListFragment fragment;

    public PackageGuideLaunchTask(PermissionListFragment permissionListFragment) {
        this.fragment = permissionListFragment;
    }

    @Override
    public final void run() {
        // getActivity() is called separately for each argument; when it is null the package name
        // becomes an empty string while the null activity is still handed to getAppName.
        PermissionGuideActivity.launchWithFlag(
                RomPermissionManager.getInstance().getAppContext(), String.format(
                        StringDecoder.decode(""),
                        AppInfoUtil.getAppName(
                                this.fragment.getActivity(),
                                this.fragment.getActivity() == null
                                        ? ""
                                        : this.fragment.getActivity().getPackageName())));
    }
}
