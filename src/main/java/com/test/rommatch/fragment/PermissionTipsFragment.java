/*
 * Shows an introductory tips screen with two buttons: start asks the host PermissionListActivity
 * to reload its permissions, and close finishes the host activity. Each click is reported to the
 * analytics click tracker after its action runs. Lifecycle callbacks call the superclass and then
 * forward the event to the analytics page tracker. The arguments bundle is written by newInstance
 * and read back in onCreate under the same two decoded keys.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;

public class PermissionTipsFragment extends Fragment{
    /**
     * Both bundle keys are decoded once, at class load, and are shared by newInstance and
     * onCreate.
     */
    private static final String argKeyFirst = StringDecoder.decode("XVBDWVQD");
    private static final String argKeySecond = StringDecoder.decode("XVBDWVQA");

    /**
     * Builds the fragment with a bundle that holds null under both keys, whatever values are
     * passed in.
     */
    public static PermissionTipsFragment newInstance(String first, String second){
        PermissionTipsFragment fragment = new PermissionTipsFragment();
        Bundle args = new Bundle();
        args.putString(argKeyFirst, null);
        args.putString(argKeySecond, null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null only when the fragment was created without newInstance.
        if (getArguments() != null) {
            getArguments().getString(argKeyFirst);
            getArguments().getString(argKeySecond);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tips layout must contain both button ids, because the listeners are attached without
        // null checks.
        View v = inflater.inflate(R.layout.fragment_permission_tips, container, false);
        View startBtn = v.findViewById(R.id.start_permission_btn);
        View close = v.findViewById(R.id.close_iv);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Does nothing once the fragment is detached; when attached, the host must be a
                // PermissionListActivity or the cast throws.
                if(getActivity() != null){
                    ((PermissionListActivity)getActivity()).reloadPermissions();
                }
                // Tracking runs after the action, so the click is reported even when the fragment
                // was detached.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if(getActivity() != null){
                    // Finishes the whole host activity, not just this fragment.
                    getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return v;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each lifecycle override below calls the superclass first, then reports the change to the
        // analytics page tracker.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
