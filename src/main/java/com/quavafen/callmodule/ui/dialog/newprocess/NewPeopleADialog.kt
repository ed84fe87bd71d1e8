/*
 * Shows a full-screen onboarding overlay that points at the first item of a two-column list. The
 * owner passes in the list's top offset through setAnimationPosition. That offset, together with
 * sizes taken from the screen width, sets where the finger image and the shade view sit. It then
 * slides the shade view for 1500 ms and stops the guide animation when the slide ends. Tapping the
 * shade, and showing the dialog, both write a float type to SettingsStore.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.res.Resources
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.util.SettingsStore
import com.quavafen.base.ext.anim
import com.quavafen.base.ext.stop
import com.quavafen.callmodule.databinding.DialogNewProcessABinding
import com.quavafen.callshow.StringDecoder
import unnamed.RomChecker

class NewPeopleADialog(activity: Activity) : NewPeopleDialog<DialogNewProcessABinding>(activity) {

    /**
     * Full physical screen width in pixels, read from the system resources rather than the
     * dialog's context.
     */
    private val screenWidth by lazy { Resources.getSystem().displayMetrics.widthPixels }
    /**
     * The finger is indented by 140/360 of the screen width, so 1080 px gives 420 px.
     */
    private val fingerStartMargin by lazy { screenWidth * 140 / 360 }
    // Width and height of one item in the two-column list (158:210 aspect ratio)
    private val itemSize by lazy {
        // Integer math throughout: if getDp(44) returned 132 on a 1080 px screen, the width is 474
        // and the height is 474 * 210 / 158 = 630.
        val itemWidth = (screenWidth - RomChecker.getDp(44)) / 2
        val itemHeight = itemWidth * 210 / 158
        itemWidth to itemHeight
    }
    /**
     * Top offset of the list in pixels, 0 until setAnimationPosition supplies it.
     */
    private var rvTop = 0

    private var setCallShowBlock: (() -> Unit)? = null

    /**
     * Puts the finger one item height below the list top, then hands the shade view four
     * coordinates built from the same offset and item size.
     */
    private fun layoutAllView() {
        val marginParams = (binding.iFinger.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = rvTop + itemSize.second
            marginStart = fingerStartMargin
        }
        binding.iFinger.layoutParams = marginParams

        binding.svShade.locationShadeView(
            RomChecker.getDp(20).toFloat(), (itemSize.first + RomChecker.getDp(18)).toFloat(),
            (rvTop + RomChecker.getDp(38) + itemSize.second).toFloat(), (rvTop + RomChecker.getDp(24 + 8).toFloat()).toFloat()
        )
    }

    override fun initBinding() {
        binding = DialogNewProcessABinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.guideView.anim()
        // The tap order matters: the setting is stored first, then the caller's block runs, then
        // the dialog closes.
        binding.svShade.setOnClickListener {
            SettingsStore.serviceFloatType(type = StringDecoder.decode(""))
            setCallShowBlock?.invoke()
            dismiss()
        }

    }

    /**
     * rvTop must be stored before layoutAllView runs, because every margin and coordinate there
     * reads it.
     */
    fun setAnimationPosition(position: Int) {
        rvTop = position
        layoutAllView()
        // Both animators start at 0 and run together on properties of svShade chosen by decoded
        // names.
        val svXAnimator =
            ObjectAnimator.ofFloat(binding.svShade, StringDecoder.decode(""), 0f, (rvTop + RomChecker.getDp(24 + 8).toFloat()).toFloat())
        val svYAnimator = ObjectAnimator.ofFloat(
            binding.svShade,
            StringDecoder.decode(""),
            0f,
            ((itemSize.first + RomChecker.getDp(16)) * 0.5).toFloat()
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(svXAnimator, svYAnimator)
        animatorSet.duration = 1500
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Ending the slide also halts the guide animation started in initView.
            override fun onAnimationEnd(animation: Animator) {
                binding.guideView.stop()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    override fun show() {
        super.show()
        SettingsStore.serviceFloatType(type = StringDecoder.decode(""))
    }

    /**
     * The block saved here runs only when the shade is tapped.
     */
    fun setSettingBlock(
        lockStatus: () -> Unit
    ) {
        setCallShowBlock = lockStatus
    }
}
