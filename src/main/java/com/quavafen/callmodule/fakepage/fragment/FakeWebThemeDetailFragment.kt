/*
 * Detail screen for a web theme: it loads a preview image from the URL argument at the size given
 * in the arguments and wires the click handlers. It also reacts through overridden hooks of
 * BaseFakeVideoDetailFragment. Three flags coordinate one shared set-theme button animation and
 * the theme view overlay. onVideoUrlSet and showMessage each start the animation and set their own
 * flag, and refreshDetail and dismissProgress stop it only when the matching flag is set. While
 * either animation runs, onThemeLoaded leaves the theme view hidden; when it does show it, the
 * next onDetailReady hides it once.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import callshow.common.util.ext.px
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.quavafen.callmodule.databinding.FragmentFakeWebThemeDetailBinding
import com.quavafen.callshow.StringDecoder

class FakeWebThemeDetailFragment : BaseFakeVideoDetailFragment<FragmentFakeWebThemeDetailBinding>() {

    private val themeUrl by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("QltNQlNWYkRb")) as? String
            ?: ""
    }

    private val imageWidth by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("UltWRFVdQ2FeV0Vc")) as? Int ?: 0
    }

    private val imageHeight by lazy(LazyThreadSafetyMode.NONE) {
        // When the argument is absent or not an Int, the width falls back to 0 and the height to
        // 52, and both are passed through .px into Glide's override.
        arguments?.get(StringDecoder.decode("UltWRFVdQ35SWlZcTA==")) as? Int ?: 52
    }

    private var loadingAnimActive = false
    private var needsResume = false
    private var fallbackAnimActive = false

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentFakeWebThemeDetailBinding {
        return FragmentFakeWebThemeDetailBinding.inflate(inflater)
    }

    override fun getPlayerContainer(): ViewGroup = binding.flPlayerContainer
    override fun getCoverView(): ImageView = binding.ivCover

    override fun initData() {
        Glide.with(this).load(themeUrl).override(imageWidth.px, imageHeight.px).into(binding.ivPreview)
    }

    override fun initView() {
        binding.themeView.setOnClickListener(FakeWebThemeClickTracker)
        binding.btnSetTheme.setOnClickListener(FakeWebThemeDetailClickTracker)
        binding.ivPreview.setOnClickListener(WebThemeDetailClickListener2(this))
        binding.btnGrant.setOnClickListener(WebThemeDetailClickListener(this))
    }

    override fun onThemeLoaded(themeUrl: String) {
        if (!fallbackAnimActive && !loadingAnimActive) {
            // Records that the theme view is showing, so that only one later onDetailReady call
            // hides it.
            needsResume = true
            binding.themeView.show(themeUrl)
        }
    }

    override fun onDetailReady() {
        if (needsResume) {
            needsResume = false
            binding.themeView.hide()
        }
    }

    override fun refreshDetail() {
        if (loadingAnimActive) {
            loadingAnimActive = false
            binding.btnSetTheme.stopSettingAnim()
        }
    }

    override fun onVideoUrlSet(videoUrl: String) {
        loadingAnimActive = true
        binding.btnSetTheme.startSettingAnim(StringDecoder.decode(""))
    }

    override fun showSetSuccess() {
        ToastUtils.showLong(StringDecoder.decode(""))
    }

    override fun showMessage(errMessage: String) {
        fallbackAnimActive = true
        binding.btnSetTheme.startSettingAnim(StringDecoder.decode(""))
    }

    override fun dismissProgress() {
        if (fallbackAnimActive) {
            fallbackAnimActive = false
            binding.btnSetTheme.stopSettingAnim()
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
