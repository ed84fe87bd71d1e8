package com.test.rommatch.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.ui.dialog.BaseDialog;
import com.test.rommatch.R;

/**
 * Asks the user who leaves the permission guide with permissions still off to go on: "open" runs
 * the given action (another try), "give up" and the close button just close it.
 */
public class PermissionRetainDialog extends BaseDialog {

    private Runnable openAction;

    public PermissionRetainDialog() {
        super();
    }

    public PermissionRetainDialog(FragmentActivity activity) {
        super(activity);
    }

    public static void show(FragmentActivity activity, Runnable openAction) {
        PermissionRetainDialog dialog = new PermissionRetainDialog(activity);
        dialog.openAction = openAction;
        dialog.setCancelable(false);
        dialog.show(PermissionRetainDialog.class.getSimpleName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission_retain;
    }

    @Override
    public void init(View view) {
        setOnClickListener(R.id.close_iv);
        setOnClickListener(R.id.giveup);
        setOnClickListener(R.id.open);
    }

    @Override
    public void onClick(int id) {
        dismiss();
        if (id == R.id.open && openAction != null) {
            openAction.run();
        }
    }
}
