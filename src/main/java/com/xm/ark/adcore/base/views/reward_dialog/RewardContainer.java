/*
 * Base class for the reward dialog panels. The constructor inflates the subclass's layout and
 * stores the callback; subclasses look up views with findView and fill them in bindData.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.xm.ark.base.beans.AdModuleExcitationBean;

public abstract class RewardContainer {

    private final View rootView;
    RewardDialogCallback callback;

    public RewardContainer(Context mContext, ViewGroup parentView, RewardDialogCallback callback) {

        this.callback = callback;
        // getLayoutId is called here, before the subclass constructor body runs, so it must return
        // a constant and must not read subclass fields. Passing false leaves the root detached
        // from parentView.
        rootView = LayoutInflater.from( mContext).inflate(getLayoutId(), parentView, false);
    }

    @LayoutRes
    abstract int getLayoutId();

    /**
     * The cast is unchecked, so a wrong type fails with ClassCastException at the caller's
     * assignment. A missing id returns null.
     */
    public <T extends View> T findView(@IdRes int id) {
        if(rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    public <T extends ViewGroup> T getRootView() {
        return (T) rootView;
    }

    public abstract void bindData(AdModuleExcitationBean data);

}
