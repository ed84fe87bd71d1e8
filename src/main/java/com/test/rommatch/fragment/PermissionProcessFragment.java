/*
 * Shows a progress screen for the pending permissions: a list of items, a bar whose width scales
 * with the granted share, and an HTML label with the ROM type and percentage. onCreate loads the
 * list, onCreateView counts granted items by asking the accessibility checker and binds the
 * adapter, and refreshProgress redraws the bar and text. Callers push single state changes through
 * updatePermissionState, which updates the row and triggers a fresh count. Lifecycle events are
 * also forwarded to an analytics page tracker.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.adapter.PermissionProgressAdapter;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.PermissionHelper;
import com.test.rommatch.util.RomPermissionManager;

import java.util.List;

import unnamed.RomChecker;

public class PermissionProcessFragment extends Fragment{
    private RecyclerView recyclerView;
    private PermissionProgressAdapter adapter;
    /**
     * Loaded in onCreate and shared with the adapter, so setState on an item is what its row shows
     * after notifyItemChanged.
     */
    private List<AutoPermission> permissions;
    private static final String argKeyFirst = StringDecoder.decode("");
    private static final String argKeySecond = StringDecoder.decode("");
    private ImageView progressForeground;
    private TextView progressText;


    /**
     * Pixel width of a full bar, resolved once at construction through the application context, so
     * it is available before any view exists.
     */
    private int fullWidth = RomChecker.getDimenPixels(
            RomPermissionManager.getInstance().getAppContext(), 233);
    /**
     * Number of items counted as granted by the last recountGranted call.
     */
    private int grantedCount;
    /**
     * Highest partial count already drawn; the bar is redrawn only when the count rises above it,
     * so it never shrinks.
     */
    private int lastProgress;


    private void refreshProgress() {
        // Recounts first so the ratio reflects what the system reports, not only states pushed in
        // through updatePermissionState.
        recountGranted();
        // Partial progress is drawn only when some items remain and the count rose, e.g. 3 of 5
        // granted after 2 were drawn gives ratio 0.6, bar width 0.6 of fullWidth and a percent of
        // 60.
        if (grantedCount < permissions.size() && grantedCount > lastProgress) {
            lastProgress = grantedCount;
            float ratio = (1f * grantedCount) / permissions.size();
            // Both branches run the same steps; the 0.6 threshold only matters through the inner
            // conditional that picks the text prefix.
            if (ratio >= 0.6f) {
                permissions.size();
                progressForeground.getLayoutParams().width = (int) (fullWidth * ratio);
                progressForeground.requestLayout();
                // The HTML text joins the chosen prefix, the ROM label and the percent, which the
                // int cast truncates, so 0.666 shows as 66.
                progressText.setText(Html.fromHtml((ratio >= 0.6f ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode("") + RomChecker.getRomTypeLabel(RomPermissionManager.getInstance().getRomType()) + StringDecoder.decode("") + ((int)(ratio * 100)) + StringDecoder.decode("")));
            } else {
                permissions.size();
                progressForeground.getLayoutParams().width = (int) (fullWidth * ratio);
                progressForeground.requestLayout();
                progressText.setText(Html.fromHtml((ratio >= 0.6f ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode("") + RomChecker.getRomTypeLabel(RomPermissionManager.getInstance().getRomType()) + StringDecoder.decode("") + ((int)(ratio * 100)) + StringDecoder.decode("")));
            }
            return;
        }

        // When all items are granted only the text changes and the bar keeps its last partial
        // width; with an empty list the ratio is 0f/0, which is NaN, so the threshold fails and
        // the percent shows 0.
        if (grantedCount >= permissions.size()) {
            float ratio = (1f * grantedCount) / permissions.size();
            if (ratio >= 0.6f) {
                progressText.setText(Html.fromHtml((ratio >= 0.6f ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode("") + RomChecker.getRomTypeLabel(RomPermissionManager.getInstance().getRomType()) + StringDecoder.decode("") + ((int)(ratio * 100)) + StringDecoder.decode("")));
            } else {
                progressText.setText(Html.fromHtml((ratio >= 0.6f ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode("") + RomChecker.getRomTypeLabel(RomPermissionManager.getInstance().getRomType()) + StringDecoder.decode("") + ((int)(ratio * 100)) + StringDecoder.decode("")));
            }

        }
    }

    /**
     * Creates the fragment with an arguments bundle that holds null under both keys.
     */
    public static PermissionProcessFragment newInstance(String first, String second){
        PermissionProcessFragment fragment = new PermissionProcessFragment();
        Bundle args = new Bundle();
        args.putString(argKeyFirst, null);
        args.putString(argKeySecond, null);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Type 1 counts as granted without any check; any other type counts only when the
     * accessibility checker returns 3, which also sets the item to 1, while ungranted items keep
     * their previous state.
     */
    private void recountGranted() {
        grantedCount = 0;
        for (AutoPermission permission : permissions) {
            if (permission.getType() == 1) {
                grantedCount++;
                permission.setState(1);
            } else {
                int state = AccessibilityPermissionChecker.checkPermission(
                        RomPermissionManager.getInstance().getAppContext(),
                        permission.getType(), 1);
                if (state == 3) {
                    permission.setState(1);
                    grantedCount++;
                }
            }
        }
    }

    /**
     * Does nothing while the fragment is not visible, so states pushed then are kept only if a
     * later recount can detect them.
     */
    public void updatePermissionState(int typeBit, int state){
        if(!isVisible()){
            return;
        }
        for(int index = 0; index < permissions.size(); index++){
            AutoPermission permission = permissions.get(index);
            // Only the first item with a matching type is updated, after which the loop stops.
            if(permission.getType() == typeBit){
                permission.setState(state);
                adapter.notifyItemChanged(index);
                refreshProgress();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before the view exists so onCreateView can count and bind it.
        permissions = PermissionHelper.getPendingPermissions();
        if (getArguments() != null) {
            getArguments().getString(argKeyFirst);
            getArguments().getString(argKeySecond);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is chosen by ROM type, and it must contain the list, bar and text ids, since
        // they are used below without null checks.
        View v =  inflater.inflate(RomChecker.getLayoutForRom(
                RomPermissionManager.getInstance().getRomType()), container, false);
        recyclerView = v.findViewById(R.id.permissionopenprogress_list);
        progressForeground = v.findViewById(R.id.iv_progress_foreground);
        progressText = v.findViewById(R.id.tv_progress);
        // Counting before the adapter is created means rows bind with granted states already set.
        recountGranted();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new PermissionProgressAdapter(permissions);
        recyclerView.setAdapter(adapter);
        // lastProgress starts at 0, so on first draw any count above 0 that is short of the total
        // sets the bar.
        refreshProgress();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle override below calls the superclass first and then reports the event to
        // the analytics page tracker.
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
