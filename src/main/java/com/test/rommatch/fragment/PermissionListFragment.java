package com.test.rommatch.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomPermissionManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The permission guide's list: each permission with whether it is on; a tap opens its settings
 * page, and the repair opens, one after the other, the pages of those still off.
 */
public class PermissionListFragment extends Fragment {

    private static final String ARG_PERMISSIONS = "permissions";
    private static final String ARG_SHOW_RESULT = "show_result";
    private static final int STATE_GRANTED = 3;

    private final ArrayList<AutoPermission> permissionList = new ArrayList<>();
    private final Set<Integer> opened = new HashSet<>();
    private LinearLayout listLayout;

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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ArrayList<AutoPermission> permissions = getArguments() != null
                ? getArguments().<AutoPermission>getParcelableArrayList(ARG_PERMISSIONS) : null;
        permissionList.clear();
        if (permissions != null) {
            permissionList.addAll(permissions);
        }
        ScrollView scrollView = new ScrollView(inflater.getContext());
        listLayout = new LinearLayout(inflater.getContext());
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout);
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showPermissions();
    }

    private void showPermissions() {
        if (listLayout == null) {
            return;
        }
        listLayout.removeAllViews();
        Context context = listLayout.getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (AutoPermission permission : permissionList) {
            boolean granted = isGranted(context, permission);
            permission.setState(granted ? 1 : 3);
            TextView row = new TextView(context);
            row.setPadding(padding, padding, padding, padding);
            row.setText((permission.getTitle() == null ? "" : permission.getTitle()) + (granted ? "  ✓" : "  ›"));
            row.setOnClickListener(v -> openSettings(permission));
            listLayout.addView(row);
        }
    }

    private static boolean isGranted(Context context, AutoPermission permission) {
        return AccessibilityPermissionChecker.getPermissionStatus(context, permission.getType(), 2) == STATE_GRANTED;
    }

    /** The repair forgets which pages it opened: the next repair starts from the first. */
    public void resetFlags() {
        opened.clear();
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
        if (permission.getType() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
        } else if (permission.getType() == 31 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri);
        } else if (permission.getType() == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
        startActivity(intent);
    }
}
