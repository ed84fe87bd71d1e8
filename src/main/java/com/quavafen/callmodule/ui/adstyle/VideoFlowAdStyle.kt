/*
 * Supplies BaseFeedRender with the video-flow ad layout, layout_style_video_flow_ad, and answers
 * each view getter with a findViewById lookup inside the inherited mAdContainer, so the getters
 * work only once mAdContainer has been set. The banner image, button and close button getters
 * return null, so this style has none of those views. initBannerRender wraps the view found by
 * getBannerContainer in an AdvancedBannerRender and registers it through setBannerRender.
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

class VideoFlowAdStyle(
    context: Context?,
    rootView: ViewGroup?
) : BaseFeedRender(context, rootView) {

    override fun getAdContainerLayout(): Int{
        for (index in 0 until 10) {

        }
        return R.layout.layout_style_video_flow_ad
    }

    override fun getBannerContainer(): ViewGroup? {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        // The banner renderer is built on this container; if the id is missing, the lookup returns
        // null and that null goes straight into AdvancedBannerRender.
        return mAdContainer.findViewById(R.id.advanced_view_container)
    }

    override fun getAdTagIV(): ImageView? {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return mAdContainer.findViewById(R.id.ad_tag)
    }

    override fun getAdTitleTV(): TextView? {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return mAdContainer.findViewById(R.id.tv_ad_title)
    }

    override fun getDesTV(): TextView? {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return mAdContainer.findViewById(R.id.tv_ad_desc)
    }

    override fun getBtnTV(): TextView? {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return null
    }

    override fun getIconIV(): ImageView? {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return mAdContainer.findViewById(R.id.iv_ad_icon)
    }

    override fun getBannerIV(): ImageView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return null
    }

    override fun getCloseBtn(): View? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // This style has no close control, unlike ThemeListAdStyle, which looks one up by id.
        return null
    }

    override fun getClickView(): View {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        // Clicks target the cl_root child rather than mAdContainer itself, so any part of the
        // container outside cl_root is not in the returned view.
        return mAdContainer.findViewById(R.id.cl_root)
    }

    protected override fun initBannerRender() {
        // Only the container is passed here; no dimension, image style or video mode is set,
        // unlike ThemeListAdStyle.
        val mRender =
            AdvancedBannerRender(getBannerContainer())
        setBannerRender(mRender)
    }
}
