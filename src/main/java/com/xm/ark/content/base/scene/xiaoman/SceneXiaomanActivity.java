/*
 * Hosts one scene fragment under a shared action bar and routes back presses, titles and finish
 * requests between the two. onCreate picks the fragment from the launching intent: an id extra
 * goes to SceneFragmentFactory, otherwise a serializable extra is wrapped into a new
 * SceneXiaomanFragment's arguments. The activity registers itself as the fragment's function set,
 * so the fragment can later call onReceivedTitle and onFinishActivity on it. Back presses from the
 * system key or the action bar button reach the fragment first, and onDestroy tears the fragment
 * down before the activity.
 */
package com.xm.ark.content.base.scene.xiaoman;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.content.SceneFragmentFactory;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.content.R;
import com.xm.ark.widget.CommonActionBar;

import java.io.Serializable;

/**
 * 承载 Xiaoman 场景 Fragment 的 Activity，提供统一的 actionbar
 */
public final class SceneXiaomanActivity extends BaseActivity implements XiaomanExtra {

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to handle back; when it reports true, the default
        // handling, which would finish the activity, is skipped.
        if (fragment != null && fragment.backPressed()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        super.onBackPressed();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stays null when the intent carries neither extra; every use checks for null, so the activity
     * then shows only its action bar.
     */
    private XiaomanFragment fragment;
    private CommonActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_sdk_activity_xiaoman);
        actionBar = findViewById(R.id.content_sdk_xiaoman_layout_actionbar);
        // Routing the button through onBackPressed gives it the same fragment interception as the
        // system back key.
        actionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        Intent intent = getIntent();
        // The branches are checked in order, so when both extras are present only the id branch
        // runs.
        if (intent != null && intent.hasExtra(StringDecoder.decode(""))) {
            String configId = intent.getStringExtra(StringDecoder.decode(""));
            SceneFragmentFactory factory = new SceneFragmentFactory(configId);
            fragment = factory.getFragment();
        } else if (intent != null && intent.hasExtra(StringDecoder.decode(""))) {
            Serializable serializableExtra = intent.getSerializableExtra(StringDecoder.decode(""));
            SceneXiaomanFragment sceneFragment = new SceneXiaomanFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decode(""), serializableExtra);
            sceneFragment.setArguments(bundle);
            fragment = sceneFragment;
        }
        if (fragment != null) {
            fragment.setExtraFunction(this);
            // commitAllowingStateLoss lets the transaction go through even after state has been
            // saved, at the cost that it may not be restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_sdk_scene_xiaoman_layout_content,
                    fragment.getNativeFragment()).commitAllowingStateLoss();
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onDestroy() {
        // SceneXiaomanFragment also calls destroy from its own onDestroy and clears its scene
        // reference there, so a second call is a no-op.
        if (fragment != null) {
            fragment.destroy();
        }
        super.onDestroy();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onFinishActivity() {
        finish();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        // Null or empty titles leave the current title unchanged.
        if (actionBar != null && !TextUtils.isEmpty(title)) {
            actionBar.setTitle(title);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
