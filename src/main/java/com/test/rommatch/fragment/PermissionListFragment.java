package com.test.rommatch.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomPermissionManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The permission guide's list: each permission with whether it is on; a tap opens its settings
 * page with the guide of that page over it, and the repair opens, one after the other, the pages
 * of those still off. The automatic repair, where the ROM has one, reports through
 * PermissionPresenter into the list and the progress.
 */
public class PermissionListFragment extends Fragment {

    private static final String ARG_PERMISSIONS = "permissions";
    private static final String ARG_SHOW_RESULT = "show_result";
    private static final int STATE_GRANTED = 3;
    private static final long GUIDE_DELAY_MS = 500;

    /** The permission type whose settings page the guide is shown over. */
    public static int guideMode;

    final ArrayList<AutoPermission> permissionList = new ArrayList<>();
    final PermissionController permissionController = new PermissionController();
    PermissionListAdapter listAdapter;
    int handledCount;
    boolean guiding;
    private final Set<Integer> opened = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The list of the one permission of [type], from the permissions given at launch. */
    public static PermissionListFragment newInstanceWithType(int type, boolean showResult) {
        ArrayList<AutoPermission> list = new ArrayList<>();
        AutoPermission permission = RomPermissionManager.getInstance().getPermissionMap().get(type);
        list.add(permission != null ? permission : new AutoPermission(type));
        return newInstanceWithList(list, showResult);
    }

    public static PermissionListFragment newInstanceWithList(ArrayList<AutoPermission> permissions, boolean showResult) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PERMISSIONS, permissions);
        args.putBoolean(ARG_SHOW_RESULT, showResult);
        fragment.setArguments(args);
        return fragment;
    }

    /** The row of the permission of [type] in the fragment's list, -1 when it has none. */
    public static int findPermissionIndex(PermissionListFragment fragment, int type) {
        for (int i = 0; i < fragment.permissionList.size(); i++) {
            if (fragment.permissionList.get(i).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ArrayList<AutoPermission> permissions = getArguments() != null
                ? getArguments().<AutoPermission>getParcelableArrayList(ARG_PERMISSIONS) : null;
        permissionList.clear();
        if (permissions != null) {
            permissionList.addAll(permissions);
        }
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        listAdapter = new PermissionListAdapter(permissionList, true);
        listAdapter.setOnPermissionClickListener(this::openSettings);
        recyclerView.setAdapter(listAdapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPermissions();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Reads each permission's state again and shows it. */
    void refreshPermissions() {
        Context context = getContext();
        if (context == null || listAdapter == null) {
            return;
        }
        for (AutoPermission permission : permissionList) {
            permission.setState(isGranted(context, permission) ? 1 : 3);
        }
        listAdapter.notifyDataSetChanged();
    }

    private static boolean isGranted(Context context, AutoPermission permission) {
        return AccessibilityPermissionChecker.getPermissionStatus(context, permission.getType(), 2) == STATE_GRANTED;
    }

    /** The automatic repair runs: its progress is shown instead of the list. */
    void handleAutoMode() {
        if (getActivity() instanceof PermissionListActivity) {
            ((PermissionListActivity) getActivity()).showProcessFragment();
        }
    }

    void setGuideFinished(boolean finished) {
        guiding = !finished;
    }

    /** The repair forgets which pages it opened: the next repair starts from the first. */
    public void resetFlags() {
        opened.clear();
        handledCount = 0;
    }

    /** Opens the page of the next permission that is still off. */
    public void startRepair() {
        if (getContext() == null) {
            return;
        }
        for (AutoPermission permission : permissionList) {
            if (!isGranted(getContext(), permission) && opened.add(permission.getType())) {
                openSettings(permission);
                return;
            }
        }
    }

    private void openSettings(AutoPermission permission) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Uri packageUri = Uri.fromParts("package", context.getPackageName(), null);
        Intent intent;
        Runnable guide;
        int type = permission.getType();
        if (type == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
            guide = () -> PermissionGuideActivity.openGuideForType(type, context.getApplicationContext());
        } else if (type == 31 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri);
            guide = () -> PermissionGuideActivity.openGuideForType(type, context.getApplicationContext());
        } else if (type == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            guide = () -> PermissionGuideActivity.openGuideForType(type, context.getApplicationContext());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
            guide = new PackageGuideLaunchTask(this);
        }
        guideMode = type;
        guiding = true;
        startActivity(intent);
        handler.postDelayed(guide, GUIDE_DELAY_MS);
    }

    /** Passes the automatic repair's progress to the page's progress view. */
    final class PermissionController {

        void updateState(int type, int state) {
            if (getActivity() instanceof PermissionListActivity) {
                ((PermissionListActivity) getActivity()).updateProcess(type, state);
            }
        }

        void onAllFinished() {
            if (getActivity() instanceof PermissionListActivity) {
                ((PermissionListActivity) getActivity()).showListFragment();
            }
        }
    }
}
