package com.xm.ark.support.functions.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现页：发出提现申请（WithdrawController），显示结果里的可提现金额与剩余金币
 */
public class WithdrawActivity extends BaseActivity {

    private TextView moneyText;

    private TextView coinText;

    private View withdrawButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_withdraw_activity);
        moneyText = findViewById(R.id.withdraw_money);
        coinText = findViewById(R.id.withdraw_coin);
        withdrawButton = findViewById(R.id.withdraw_button);
        findViewById(R.id.withdraw_back).setOnClickListener(v -> finish());
        withdrawButton.setOnClickListener(v -> WithdrawController.getIns(this).withdraw());
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawEvent(WithdrawEvent event) {
        withdrawButton.setEnabled(event.getWhat() != 1);
        WithdrawBean bean = event.getData();
        if (event.getWhat() == 2 && bean != null) {
            moneyText.setText(bean.getExtractableMoney() == null ? null : bean.getExtractableMoney().toPlainString());
            coinText.setText(String.valueOf(bean.getRemainderCoin()));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
