/*
 * Supplies one debug information row: a title from StringDecoder and a value made from the WeChat
 * login result that ModuleService's IUserService returns. Nothing is cached, so each defaultValue
 * call reads the current login state.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac$DebugModelItemCopy;

class InformationDisplay$1 implements DebugModelItemCopyFac$DebugModelItemCopy.ISettingCopy {
    @Override
    public String showTitle() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return StringDecoder.decode("");
    }

    @Override
    public String defaultValue() {
        // getWxUserInfo can return null when there is no login result. In that case a decoded
        // placeholder is returned and the bean is never touched.
        WxUserLoginResult userInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
        if (userInfo == null) {
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return StringDecoder.decode("");
        }
        // The value has two lines, the IP first and then the city. StringBuilder appends a null
        // field as the text "null".
        StringBuilder sb = new StringBuilder();
        sb.append(userInfo.getCurrentIp());
        sb.append("\n").append(userInfo.getCurrentCity());
        String string = sb.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return string;
    }
}
