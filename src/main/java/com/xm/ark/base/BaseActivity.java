/*
 * Base activity that hides the title bar, pins font scale to 1.0 and manages one lazily created
 * progress dialog for IDialogLoading callers. An optional back route from the launch intent
 * changes finish: it first launches that route through the scene-ad service, then closes this
 * activity 500 ms later. In test mode onResume adds a red tip label to the decor view once.
 * mIsDestory, set in onDestroy, makes showDialog do nothing after teardown.
 */
package com.xm.ark.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.utils.DialogUtils;

public abstract class BaseActivity extends AppCompatActivity implements IDialogLoading {

    public static final int ZERO_FLAG = 0;


    /**
     * Null or empty means finish closes right away; otherwise it names the screen to launch on the
     * way out.
     */
    protected String mBackRounte;

    protected AlertDialog mDialog;

    private boolean mIsDestory;

    /**
     * Guards initTestTip so repeated onResume calls add only one label.
     */
    protected boolean mIsInitTestTip = false;

    /**
     * Subclasses may override this to supply their own dialog; showDialog and setDialogMessage
     * call it on first use.
     */
    protected AlertDialog createDialog() {
        return DialogUtils.createProcessDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        Intent intent = getIntent();
        if (intent != null) {
            mBackRounte = intent.getStringExtra(StringDecoder.decode(""));
        }
    }

    @Override
    public void finish() {
        if (TextUtils.isEmpty(mBackRounte)) {
            super.finish();
        } else {
            // The route is cleared before the delayed call, so the second finish takes the plain
            // super.finish path instead of launching the route again.
            ModuleService.getService(IModuleSceneAdService.class).launch(this, mBackRounte);
            mBackRounte = null;
            ThreadUtils.runInUIThreadDelayed(this::finish, 500L);
        }
    }

    @Override
    public Resources getResources() {//禁用安卓系统 字体大小设置
        Resources resources = super.getResources();
        // Checked on every call, and the configuration is rewritten only when the scale differs. A
        // user setting of 1.3 is forced back to 1.0, so text ignores the system font size.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestory = true;

        // Dismissed and dropped here so the dialog does not outlive the activity window.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }


    public boolean isDestory() {
        return mIsDestory;
    }

    @Override
    protected void onResume() {
        super.onResume();

        initTestTip();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initTestTip() {
        // Adds a tappable red label, 50 px from the top and aligned left, showing a decoded prefix
        // and the app name.
        if (ModuleService.getService(IModuleSceneAdService.class).isTest() && !mIsInitTestTip) {
            TextView tipTextView = new TextView(getApplicationContext());
            tipTextView.setBackgroundColor(Color.RED);
            tipTextView.setTextColor(Color.WHITE);
            tipTextView.setPadding(5, 5, 5, 5);
            tipTextView.setText(StringDecoder.decode("") + AppUtils.getAppName(getApplicationContext(), getPackageName()));
            ViewGroup decor = (ViewGroup) getWindow().getDecorView();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = 50;
            lp.gravity = Gravity.LEFT;
            decor.addView(tipTextView, lp);
            tipTextView.setOnClickListener(new TestTipClickListener(decor));
            mIsInitTestTip = true;
        }
    }

    @Override
    public Object getSystemService(String name) {
        // This one service name is looked up on the application context rather than on the
        // activity; every other name goes to the normal path.
        if (name.equals(StringDecoder.decode(""))) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }

    @Override
    public void showDialog() {
        // A finishing or destroyed activity can't show a window, so the call is dropped.
        if (isDestory() || isFinishing()) {
            return;
        }
        // Created on first use and then reused; onDestroy dismisses it and sets it back to null.
        if (mDialog == null) {
            mDialog = createDialog();
        }
        // The isShowing check stops a second show call on a dialog that is already visible.
        if (!isDialogShow()) {
            mDialog.show();
        }
    }

    protected boolean isDialogShow() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void hideDialog() {
        if (isDialogShow()) {
            mDialog.dismiss();
        }
    }

    protected void setDialogMessage(String message) {
        // Creates the dialog if needed without showing it, so a message can be set before
        // showDialog.
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.setMessage(message);
    }

    /**
     * The runtime class name: for a subclass named MainActivity this gives "MainActivity".
     */
    public String getTag() {
        return getClass().getSimpleName();
    }
}
