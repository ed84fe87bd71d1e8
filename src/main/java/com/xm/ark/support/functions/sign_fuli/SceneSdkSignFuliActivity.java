package com.xm.ark.support.functions.sign_fuli;

import android.os.Bundle;

import com.xm.ark.base.BaseActivity;
import com.xm.ark.support.functions.sign_fuli.view.JudgeNestedScrollView;

/**
 * 签到福利页：可滚动的页面容器（福利内容由宿主传入的页面填充，此处不带内容）
 */
public class SceneSdkSignFuliActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new JudgeNestedScrollView(this));
    }
}
