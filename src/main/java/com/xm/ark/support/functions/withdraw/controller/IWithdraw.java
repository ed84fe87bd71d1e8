package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

/**
 * 对外的提现接口：newRequest 开始一次请求，设好回调后调用一个提现方法发出
 */
interface IWithdraw {

    IWithdraw newRequest();

    IWithdraw success(ResultListener<JSONObject> listener);

    IWithdraw fail(ResultListener<WithdrawError> listener);

    void customizeWithdrawApply(int type, double cashMoney, int scene);

    void customizeWithdrawApply(String extUid, int type, double cashMoney, int scene);

    void withdraw();

    void withdrawTasks();
}
