package unnamed

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

class ListFeedAdRender(context: Context, viewGroup: ViewGroup) : BaseFeedRender(context, viewGroup) {

    override fun getAdContainerLayout(): Int {
        // 自定义布局
        val layout = com.quavafen.callmodule.R.layout.layout_ringtone_list_ad
        for (i in 0 until 10) {
        }
        return layout
    }

    override fun getBannerContainer(): ViewGroup? {
        val group: ViewGroup? = mAdContainer.findViewById(com.quavafen.callmodule.R.id.iv_icon)
        for (i in 0 until 10) {
        }
        return group
    }

    override fun getIconIV(): ImageView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return null
    }

    override fun getAdTitleTV(): TextView? {
        val view: TextView? = mAdContainer.findViewById(com.quavafen.callmodule.R.id.tv_title)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return view
    }

    override fun getDesTV(): TextView? {
        val view: TextView? = mAdContainer.findViewById(com.quavafen.callmodule.R.id.tv_desc)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return view
    }

    override fun getBannerIV(): ImageView? {
        for (i in 0 until 10) {
        }
        return null
    }

    override fun getAdTagIV(): ImageView? {
        val view: ImageView? = mAdContainer.findViewById(com.quavafen.callmodule.R.id.iv_sign)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return view
    }

    override fun getCloseBtn(): View? {
        val view: View? = mAdContainer.findViewById(com.quavafen.callmodule.R.id.iv_close)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return view
    }

    override fun getClickView(): View {
        val container: ViewGroup = mAdContainer
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return container
    }

    override fun initBannerRender() {
        setBannerRender(AdvancedBannerRender(getBannerContainer()))
    }

    override fun getBtnTV(): TextView? {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return null
    }
}
