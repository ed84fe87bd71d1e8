/*
 * Shows a configurable widget guide dialog and records the user's choice when it closes. show
 * builds a DialogBean from the Builder, stores it in a field and in the fragment arguments, and
 * keeps the callback as the dismiss listener. onCreateView inflates the layout, onViewCreated
 * reads the bean back from the arguments and fills in the image, texts and click listeners, and
 * onDismiss marks the widget as added when the checkbox is ticked before forwarding to the
 * listener. The checkbox field is only assigned in onViewCreated, so onDismiss depends on the view
 * having been created first.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseDialog;
import com.xm.ark.support.R;

import java.io.Serializable;

/**
 * 小组件引导弹窗
 */
public class WidgetGuideDialog extends BaseDialog {

    /**
     * Set by show and reassigned from the arguments in onViewCreated, so a recreated dialog has it
     * again once its view exists.
     */
    private DialogBean dialogBean;
    private CheckBox checkBox;
    /**
     * Not stored in the arguments, so it stays null for a dialog the system recreates and then no
     * callback runs on dismiss.
     */
    private DialogInterface.OnDismissListener dismissListener;


    /**
     * A null or empty value keeps the layout's default text, so a Builder only needs to set the
     * fields it wants to change.
     */
    private void bindText(String text, TextView textView) {
        if (!TextUtils.isEmpty(text))
            textView.setText(text);
    }

    public static void show(FragmentManager fragmentManager, Builder builder, WidgetApi.CheckCallback checkCallback) {
        WidgetGuideDialog widgetGuideDialog = new WidgetGuideDialog();
        // A null builder gives a bean with imgRes 0 and all texts null, which leaves every layout
        // default in place.
        widgetGuideDialog.dialogBean = builder != null ? builder.build() : new DialogBean();
        Bundle arguments = new Bundle();
        arguments.putSerializable("dialogBean", widgetGuideDialog.dialogBean);
        widgetGuideDialog.setArguments(arguments);
        // The check callback is stored as a DialogInterface.OnDismissListener and is notified from
        // onDismiss.
        widgetGuideDialog.dismissListener = checkCallback;
        widgetGuideDialog.show(fragmentManager, WidgetGuideDialog.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();
        View view = inflater.inflate(R.layout.dialog_widget_guide, container, false);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
        // The flag is written before the listener runs, so the listener already sees the widget
        // marked as added.
        if (this.checkBox.isChecked()) {
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            WidgetSpUtil.getInstance(getContext()).markWidgetAdded();
        }

        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A clickable content view consumes taps on itself, so they do not reach the view behind
        // it.
        view.findViewById(R.id.content_view).setClickable(true);

        // recreated by the system, the dialog takes its bean back from its arguments
        dialogBean = (DialogBean) requireArguments().getSerializable("dialogBean");

        int imgRes = dialogBean.getImgRes();
        // Only a positive resource id replaces the layout's image; the default 0 keeps it.
        if (imgRes > 0)
            ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(imgRes);

        checkBox = view.findViewById(R.id.checkbox);
        TextView tvBtn = view.findViewById(R.id.tv_btn);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDesc = view.findViewById(R.id.tv_desc);

        bindText(dialogBean.getTitle(), tvTitle);
        bindText(dialogBean.getDesc(), tvDesc);
        bindText(dialogBean.getBtnText(), tvBtn);
        // CheckBox is a TextView subclass, so its label is filled in the same way as the other
        // texts.
        bindText(dialogBean.getCheckBoxText(), checkBox);

        // Both listeners hold this dialog so they can dismiss it, which in turn runs onDismiss.
        tvBtn.setOnClickListener(new AddShortcutClickListener(this));

        view.findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
    }


    /**
     * Serializable so it can travel in the fragment arguments and be read back after the dialog is
     * recreated; it has getters only.
     */
    public static class DialogBean implements Serializable {
        private int imgRes = 0;
        private String title = null;
        private String desc = null;
        private String btnText = null;
        private String checkBoxText = null;

        public String getBtnText() {
            return btnText;
        }

        public String getCheckBoxText() {
            return checkBoxText;
        }

        public String getDesc() {
            return desc;
        }

        public int getImgRes() {
            return imgRes;
        }

        public String getTitle() {
            return title;
        }

        DialogBean(Builder builder) {
            this.imgRes = builder.imgRes;
            this.title = builder.title;
            this.desc = builder.desc;
            this.btnText = builder.btnText;
            this.checkBoxText = builder.checkBoxText;
        }

        /**
         * Used by show when no builder is given; every field keeps its default.
         */
        private DialogBean() {
        }
    }

    /**
     * Each setter returns the same builder for chaining; build copies the current values, so later
     * setter calls do not change a bean already built.
     */
    public static final class Builder {
        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;

        public Builder() {
        }

        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        public DialogBean build() {
            return new DialogBean(this);
        }
    }
}
