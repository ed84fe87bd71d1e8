package com.test.rommatch.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;

import java.util.List;

/**
 * The rows of a permission list: icon, title and whether the permission is on (state 1). When
 * editable, a tap on a row that is off hands the permission to the click listener (the guide's list
 * opens its settings page); the tips dialog's rows only show the state.
 */
public class PermissionListAdapter extends RecyclerView.Adapter<PermissionListAdapter.Holder> {

    private final List<AutoPermission> permissions;
    private final boolean editable;
    private OnPermissionClickListener clickListener;

    public interface OnPermissionClickListener {
        void onPermissionClick(AutoPermission permission);
    }

    public PermissionListAdapter(List<AutoPermission> permissions, boolean editable) {
        this.permissions = permissions;
        this.editable = editable;
    }

    public void setOnPermissionClickListener(OnPermissionClickListener listener) {
        clickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AutoPermission permission = permissions.get(position);
        boolean granted = permission.getState() == 1;
        holder.icon.setImageResource(permission.getIconRes());
        holder.title.setText(permission.getTitle());
        holder.state.setText(granted ? R.string.rommatch_permission_on : R.string.rommatch_permission_off);
        holder.state.setEnabled(!granted);
        holder.itemView.setOnClickListener(!editable || granted || clickListener == null ? null
                : v -> clickListener.onPermissionClick(permission));
    }

    @Override
    public int getItemCount() {
        return permissions == null ? 0 : permissions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView state;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.permission_icon);
            title = itemView.findViewById(R.id.permission_title);
            state = itemView.findViewById(R.id.permission_state);
        }
    }
}
