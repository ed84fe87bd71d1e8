package callshow.common.base;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/**
 * A dialog fragment whose content is a view binding. Subclasses inflate the binding, then set up
 * views in initView and load data in initData; the window's size, gravity and padding come from
 * the overridable getters.
 */
public abstract class BaseFragmentDialog<VB extends ViewBinding> extends DialogFragment {

    private VB binding;

    @NonNull
    public abstract VB getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void initData();

    public VB getBinding() {
        return binding;
    }

    public FragmentActivity getFragmentActivity() {
        return requireActivity();
    }

    /** The window's padding, left, top, right and bottom. */
    public Rect getPadding() {
        return new Rect(0, 0, 0, 0);
    }

    public int getHeightParams() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public boolean isCanceledOnTouchOutsize() {
        return false;
    }

    /** Applies isCanceledOnTouchOutsize to the dialog; subclasses may also take over the back key. */
    public void notCanceledOnTouchOutsize() {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutsize());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = getBinding(inflater, container);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notCanceledOnTouchOutsize();
        initView(savedInstanceState);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Rect padding = getPadding();
        window.getDecorView().setPadding(padding.left, padding.top, padding.right, padding.bottom);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = getHeightParams();
        attributes.gravity = getGravity();
        window.setAttributes(attributes);
    }
}
