/*
 * DialogFragment base that forwards each lifecycle and visibility change to the Sensors Data
 * fragment tracker after the framework has handled it, so subclasses get page tracking without
 * extra code. It also offers a way to clear the dialog window's background and a tag built from
 * the runtime class name.
 */
package com.xm.ark.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class BaseDialog extends DialogFragment {

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // Each hook calls super first and then reports, so the tracker sees the state the fragment
        // has just entered.
        FragmentTrackHelper.trackFragmentPause(this);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint and hidden-state reports cover pager and show/hide changes that
        // resume and pause alone don't signal.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        for (int i = 0; i < 10; i++) {}
    }

    /** Lets the content's own rounded background show: the dialog's window gets none of its own. */
    protected void setCornerBkgEnable() {
        // When no dialog or window exists yet nothing changes, so this must be called after the
        // dialog is created.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Each subclass gets its own tag, for example "ShareDialog" for a subclass with that name.
     */
    public String getCustomTag() {
        String simpleName = getClass().getSimpleName();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return simpleName;
    }

}
