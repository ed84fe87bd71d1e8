package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;

/**
 * 关闭弹窗时是否展示关闭广告：1 得到结果（data.isShow 为 1 时展示），2 请求失败
 */
public class SignInShowAdEvent extends BaseEvent<SignInShowAdEvent.ShowAdData> {

    public SignInShowAdEvent(int what, ShowAdData data) {
        super(what, data);
    }

    /**
     * 服务端对关闭广告的答复
     */
    public static class ShowAdData {

        private int isShow;

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }
    }
}
