package unnamed;

import com.xm.ark.base.common.account.UserInfoBean;

/**
 * 加金币请求的结果：成功时带上最新的账户信息
 */
public interface CoinRequestCallback {

    void onSuccess(UserInfoBean userInfoBean);

    void onFail(String msg);
}
