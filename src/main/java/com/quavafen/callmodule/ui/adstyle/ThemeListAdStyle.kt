/*
 * Supplies BaseFeedRender with the theme-list ad layout, layout_theme_list_ad, and answers each
 * view getter with a findViewById lookup inside the inherited mAdContainer, so those getters
 * return views only once mAdContainer has been set. The banner image and button getters return
 * null, so this style has neither view. initBannerRender takes the container from
 * getBannerContainer, wraps it in a configured AdvancedBannerRender and registers it through
 * setBannerRender.
 */
package com.quavafen.callmodule.ui.adstyle

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quavafen.callmodule.R
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

class ThemeListAdStyle(context: Context, viewGroup: ViewGroup    ) : BaseFeedRender(context, viewGroup){

    /**
     * The close control is the iv_close view; findViewById yields null if the layout has no view
     * with that id, which the nullable return type allows.
     */
    override fun getCloseBtn(): View? {
        if (Build.BRAND == "noah"
            && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return mAdContainer.findViewById(R.id.iv_close)
    }

    override fun getBannerIV(): ImageView? {
        for (index in 0 until 10) {

        }
        return null
    }

    /**
     * getDimensionPixelSize converts base_dp_8 to whole pixels for the device density, so if it is
     * defined as 8dp a 3x screen passes 24 to AdvancedBannerRender; image style 2 and video mode 0
     * are passed through as given.
     */
    protected override fun initBannerRender() {
        val createChristmasCloseBg =
            context.resources.getDimensionPixelSize(R.dimen.base_dp_8)
        val mRender =
            AdvancedBannerRender(getBannerContainer(), createChristmasCloseBg)
        mRender.setImageStyle(2)
        mRender.setVideoMode(0)
        setBannerRender(mRender)
    }

    override fun getAdContainerLayout(): Int{
        for (index in 0 until 10) {

        }
        return R.layout.layout_theme_list_ad
    }

    override fun getBannerContainer(): ViewGroup?{
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return mAdContainer.findViewById(R.id.advence_container)
    }

    override fun getAdTagIV(): ImageView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return mAdContainer.findViewById(R.id.iv_sign)
    }

    override fun getAdTitleTV(): TextView? {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return mAdContainer.findViewById(R.id.tv_title)
    }

    override fun getDesTV(): TextView? {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return mAdContainer.findViewById(R.id.tv_desc)
    }

    override fun getBtnTV(): TextView? {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return null
        }

    override fun getIconIV(): ImageView? {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return mAdContainer.findViewById(R.id.iv_icon)
    }

    /**
     * The whole ad container is the click target, not one child view as with getCloseBtn.
     */
    override fun getClickView(): View {
        if (Build.BRAND == "noah"
            && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return mAdContainer
    }
}
