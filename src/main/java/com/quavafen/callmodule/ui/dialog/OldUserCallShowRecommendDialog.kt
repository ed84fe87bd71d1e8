/*
 * Shows a full-screen dialog with a horizontal carousel of theme items that loops endlessly, with
 * items away from the centre drawn smaller. init first checks for the theme list and click
 * listener given to the second constructor and dismisses the dialog if either is missing. It then
 * wires the close icon to dismiss, the reload text to the listener's reload, and each item's enter
 * callback to open ThemeDetailAct with the item's real index. A guide animation plays only until
 * its stored flag is set. While it plays, the reload text is hidden, and stopping it restores the
 * text and sets that flag.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.OldUserCallShowRecommendAdapter
import com.quavafen.callmodule.ui.adapter.RecommendDialogClick
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.utils.thread.ThreadUtils
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import unnamed.ActivityLauncher

/**
 *
 * @description 老用户来电秀推荐Dialog
 *
 */
class OldUserCallShowRecommendDialog : BaseDialog,
    DiscreteScrollView.ScrollStateChangeListener<BaseViewHolder>, DiscreteScrollView.OnItemChangedListener<BaseViewHolder> {
    private var btnOk: Button? = null
    /**
     * Wraps the item adapter so the carousel can scroll past the last item back to the first; its
     * real current position maps the looped position back to an index in themeData.
     */
    private var infiniteAdapter: InfiniteScrollAdapter<*>? = null
    private var lottieAnimationView: LottieAnimationView? = null

    private var groupLottie: Group? = null

    private val layoutRes = R.layout.dialog_old_user_call_show_recommend

    /**
     * Set only by the second constructor, so a dialog built with the no-argument constructor has a
     * null list and listener and dismisses itself in init.
     */
    private var themeData: List<ThemeData>? = null
    private var dialogClickListen: DialogClickListen? = null

    constructor() : super()

    constructor(
        themeData: List<ThemeData>,
        activity: FragmentActivity,
        dialogClickListen: DialogClickListen,
    ) : super(activity) {
        this.themeData = themeData
        this.dialogClickListen = dialogClickListen
    }

    /**
     * Returns at once if the guide flag is already stored, so the guide is shown until
     * stopGuideAnim has saved the flag once.
     */
    private fun startGuideAnim(tvReload: TextView) {
        // 引导动画只展示一次
        if (MmkvSettings.getFlag(StringDecoder.decode("Q1FbX11eUlhTbFZBUVRVbEReWERf"))) {
            for (i in 0 until 10) {
            }
            return
        }
        // The !! throws if the dialog has no view yet or the layout lacks the guide view.
        lottieAnimationView =
            view?.findViewById<LottieAnimationView>(R.id.lv_dialog_old_user_call_show_recommend_guide)!!
        tvReload.visibility = View.GONE
        groupLottie?.visibility = View.VISIBLE
        lottieAnimationView?.setAnimation(StringDecoder.decode("XVtMRFlWGEIGbF1bWVRZXVAYXUBeWg=="))
        // A repeat count of 4 makes Lottie play the animation five times in total, unless it is
        // stopped earlier.
        lottieAnimationView?.repeatCount = 4
        lottieAnimationView?.playAnimation()
        // After 4000 ms the guide is stopped only if it is still running, so a tap that has
        // already stopped it is not followed by a second stop.
        ThreadUtils.runInUIThreadDelayed({
            if (lottieAnimationView?.isAnimating() == true) {
                stopGuideAnim(tvReload)
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }, 4000)

        // Tapping the animation ends the guide early and reports the click to Sensors analytics.
        lottieAnimationView?.setOnClickListener {
            if (lottieAnimationView != null) {
                stopGuideAnim(tvReload)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Undoes the visibility changes made by startGuideAnim and writes true under the same key
     * startGuideAnim reads, so later dialogs skip the guide.
     */
    private fun stopGuideAnim(tvReload: TextView) {
        tvReload.visibility = View.VISIBLE
        groupLottie?.visibility = View.GONE
        lottieAnimationView?.cancelAnimation()
        lottieAnimationView?.removeAllUpdateListeners()
        MmkvSettings.putBoolean(StringDecoder.decode("Q1FbX11eUlhTbFZBUVRVbEReWERf"), true)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(data: List<ThemeData>) {
        if (data.isNotEmpty()) {
            this@OldUserCallShowRecommendDialog.infiniteAdapter?.notifyDataSetChanged()
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override val layoutId: Int get() {
        val layoutId = this.layoutRes
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return layoutId
    }

    override fun init(view: View?) {
        // Both the theme list and the listener are needed by the carousel and the reload button,
        // so without them the dialog closes instead of showing empty.
        if (themeData.isNullOrEmpty() || dialogClickListen == null) {
            dismiss()
            return
        }
        if (themeData.isNullOrEmpty() || dialogClickListen == null) {
            return
        }
        MmkvSettings.putLong(StringDecoder.decode(""), System.currentTimeMillis())
        val tvReload: TextView? = view?.findViewById(R.id.tv_dialog_old_user_call_show_recommend_reload)
        val discreteScrollView: DiscreteScrollView? =
            view?.findViewById(R.id.item_picker)
        val ivClose: ImageView? =
            view?.findViewById(R.id.iv_dialog_old_user_call_show_recommend_close)
        btnOk = view?.findViewById(R.id.btn_dialog_old_user_call_show_recommend_ok)
        groupLottie = view?.findViewById(R.id.g_lottie)
        // Gives the confirm button a 100-pixel vertical fading edge.
        btnOk?.isVerticalFadingEdgeEnabled = true
        btnOk?.setFadingEdgeLength(100)
        val data = themeData
        // The carousel is set up only when the list is present and the layout contains the scroll
        // view.
        if (data != null && discreteScrollView != null) {
            discreteScrollView.setOrientation(DSVOrientation.HORIZONTAL)
            val adapter = OldUserCallShowRecommendAdapter(
                data,
                object : RecommendDialogClick {
                    override fun enter() {
                        // Does nothing if the wrapper adapter is missing; otherwise it passes the
                        // real index, e.g. the third theme gives 2 however far the loop has
                        // scrolled.
                        infiniteAdapter?.let {
                            ActivityLauncher.startActivityWithExtras(
                                requireContext(),
                                ThemeDetailAct::class.java,
                                StringDecoder.decode("") to StringDecoder.decode(""),
                                StringDecoder.decode("QVtLWURaWFg=") to it.getRealCurrentPosition()
                            )
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    }
                }
            )
            this.infiniteAdapter = InfiniteScrollAdapter(adapter)
            // The wrapper, not the raw item adapter, is attached so that scrolling wraps around.
            discreteScrollView.setAdapter(this.infiniteAdapter);
            discreteScrollView.setItemTransitionTimeMillis(200);
            val transformerBuilder = ScaleTransformer.Builder()
            // Items scale from full size at the centre down to 78% as they move to the sides, with
            // each snap taking 200 ms.
            transformerBuilder.setMinScale(0.78f)
            discreteScrollView.setItemTransformer(transformerBuilder.build())
        }
        ivClose?.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        if (tvReload != null) {
            // Reload asks the listener to reload and leaves the dialog open.
            tvReload.setOnClickListener {
                dialogClickListen?.reload()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // The guide starts only when both the confirm button and the reload text exist in the
        // layout.
        if (btnOk != null && tvReload != null) {
            startGuideAnim(tvReload)
        }
    }


    override fun onClick(i: Int) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets a no-title, full-screen style in onCreate, before the dialog's view is built.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onCurrentItemChanged(viewHolder: BaseViewHolder?, adapterPosition: Int) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onScroll(
        scrollPosition: Float,
        currentPosition: Int,
        newPosition: Int,
        currentHolder: BaseViewHolder?,
        newCurrent: BaseViewHolder?
    ) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onScrollEnd(currentItemHolder: BaseViewHolder, adapterPosition: Int) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onScrollStart(currentItemHolder: BaseViewHolder, adapterPosition: Int) {
        for (i in 0 until 10) {
        }
    }
}
