package com.xm.ark.deviceActivate.operation;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.view.FakeBoldTextView;

public class AppStopOperationActivity extends BaseActivity {

    private String noticeTitle;

    private String noticeContent;

    public static final int DEFAULT_VALUE =  0;
    @Override
    public void onBackPressed() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);

        findViewById(R.id.operation_exit_app).setOnClickListener(ExitClickListener.INSTANCE);

        SharePrefenceUtils preferences =
                new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
        noticeTitle = preferences.getString(StringDecoder.decode("XkRnXl9HXlVSbEVdTFxV"));
        noticeContent = preferences.getString(StringDecoder.decode("XkRnXl9HXlVSbFJbVkRVXUM="));
        ((FakeBoldTextView) findViewById(R.id.operation_title)).setText(noticeTitle);
        WebView tvDetail = findViewById(R.id.operation_detail);
        String mimeType = StringDecoder.decode("");
        String encoding = StringDecoder.decode("");
        tvDetail.loadDataWithBaseURL(null, noticeContent, mimeType, encoding, null);
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(tvDetail, null, noticeContent, mimeType, encoding, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDestroy() {
        OperationManager.getInstance().setExitStarted(false);
        super.onDestroy();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
