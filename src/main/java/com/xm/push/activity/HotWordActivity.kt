/*
 * Shows a hot-search news feed on a routed screen with a back button, and on leaving may route to
 * the main screen. getBinding supplies the layout, initView styles the status bar and wires the
 * back button, and initData asks ContentSdk to load a feed whose parameters come from
 * InfoConfigManager. The feed listener turns the first reported channel into a fragment and hands
 * it to the UI thread through ShowFragmentRunnable. The shortcutParcel field is filled from the
 * intent extra of the same name and is read only in finish. There it is forwarded to
 * "/app/MainActivity" when the main activity is not already in the stack.
 */
package com.xm.push.activity

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.RouteNavigator
import callshow.common.function.shortcut.ShortcutParcel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.xm.ark.content.BackClickListener
import com.xm.ark.content.ContentSdk
import com.xm.ark.content.base.info.InfoListener
import com.xm.ark.content.base.info.InfoLoader
import com.xm.ark.content.base.info.InfoParams
import com.xm.ark.content.base.info.InfoTextSize
import com.xm.push.databinding.ActivityHotWordBinding
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.StatusBarUtils
import unnamed.BaiduInfoLoader
import unnamed.InfoConfigManager

@Route(path = "/call_push/HotWordActivity")
class HotWordActivity : AbstractActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * 模块间传递参数
     */
    @Autowired(name = "shortcut_parcel")
    @JvmField
    var shortcutParcel: ShortcutParcel? = null

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityHotWordBinding.inflate(inflater)
    }

    override fun initView() {
        StatusBarUtils.setDarkStatusIcon(this, false)
        (binding as ActivityHotWordBinding).btnBack.setOnClickListener(BackClickListener(this))
    }

    override fun initData() {
        val mediaConfig = InfoConfigManager.getInstance().getInfoConfig()
        // With no config, nothing is requested and the screen shows only its layout and back
        // button.
        if (null != mediaConfig) {
            // 设置信息流参数
            val params = InfoParams.newBuilder(mediaConfig.getContentId())
                .pageSize(10) // 设置请求的数据数量，单位条
                .requestTimeout(10000) // 设置请求超时时间 单位毫秒
                .localCity("") // 设置城市
                .baiduSubChannelId(mediaConfig.getBaiduSubChannelId()) // 设置百度子频道id
                .darkMode(false)
                .textSize(InfoTextSize.NORMAL) // 设置信息流字体大小
                .listener(object : InfoListener {
                    override fun onLoaded(loader: InfoLoader, channels: MutableList<String>?) {
                        // 以列表中第一个频道作为默认展示的频道，没有则使用"1"
                        val channelId = channels?.firstOrNull() ?: "1"
                        // 加载fragment
                        val fragment = (loader as BaiduInfoLoader).loadFragment(channelId)
                        // 切到主线程处理fragment
                        runOnUiThread(ShowFragmentRunnable(this@HotWordActivity, fragment))
                    }

                    override fun onLoadedError(message: String?) {
                        // A failure is only logged, with no retry, so the feed area stays empty.
                        Log.e("HotWordActivity", "热搜加载失败 $message")
                    }
                })
                .build()

            // 以fragment的模式加载信息流页面
            ContentSdk.api().load(this, params)

        }
    }

    override fun finish() {
        super.finish()
        // The local copy lets the null check below smart-cast the mutable property.
        val shortcutParcel = shortcutParcel
        // Class.forName throws if the main activity class is absent. The catch keeps finish from
        // crashing, and super.finish has already run by then.
        try {
            // 判断主页是否已存在，如果不存在且带有参数，直接跳转至主页
            if (!ActivityUtils.isActivityExistsInStack(
                    Class.forName("com.quavafen.callshow.main.MainActivity") as Class<out Activity>
                ) && shortcutParcel != null
            ) {
                // The key must match the name the main screen reads the parcel under, so that it
                // arrives as the same ShortcutParcel.
                RouteNavigator.navigate(
                    "/app/MainActivity",
                    Pair("shortcut_parcel", shortcutParcel)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
