/* Stand-in for the permission-repair module com.imusic.ringshow.accessibilitysuper (not on any registry): the
 * rows of a repair in progress, one per permission: its label (getLabel()) and whether it is granted
 * (its getType() read by AccessibilityPermissionChecker), in green when granted, grey while pending. */
package com.imusic.ringshow.accessibilitysuper.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;

import java.util.List;

public class PermissionProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int GRANTED = 3;

    private final List<?> permissions;

    public PermissionProgressAdapter(List<?> permissions) {
        this.permissions = permissions;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object permission = permissions.get(position);
        TextView row = (TextView) holder.itemView;
        Object label = read(permission, "getLabel");
        Object type = read(permission, "getType");
        boolean granted = type instanceof Integer
                && AccessibilityPermissionChecker.checkPermission(row.getContext(), (Integer) type, 1) == GRANTED;
        row.setText((label != null ? label : "") + (granted ? "  \u2713" : "  \u2026"));
        row.setTextColor(granted ? Color.rgb(0x2E, 0x7D, 0x32) : Color.DKGRAY);
    }

    @Override
    public int getItemCount() {
        return permissions == null ? 0 : permissions.size();
    }

    private static Object read(Object bean, String getter) {
        try {
            return bean.getClass().getMethod(getter).invoke(bean);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
