/*
 * Shows a full-screen pager of theme pages fed by the view model. It requests more data as the
 * user nears the end and moves forward one page after five idle seconds. Each themeData emission
 * is appended to the adapter, and only the first one jumps to the second page. The scroll state
 * drives the auto-play timer: idle restarts it and dragging cancels it. A message on EVENT_KEY
 * also restarts it, and the three buttons record a click before handing off to the view model.
 */
package com.quavafen.callmodule.guide.video

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityNewUserVideoBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBusHelper
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.ScaleInTransformer
import unnamed.StringHelper
import unnamed.trackPopClick
import unnamed.trackPopShow

@Route(path = "/guide/NewUserVideoActivity")
class NewUserVideoActivity : AbstractActivity<ActivityNewUserVideoBinding>() {

    private val viewModel: NewUserVideoViewModel by viewModels()
    /**
     * A single adapter owned by this activity; its fragments follow the activity's lifecycle.
     */
    private val adapter = NewUserVideoAdapter(this)
    /**
     * Handles message what 1 by moving forward one page, with no wrap at the end: with 5 items at
     * index 4, ++index is 5, which is not below 5, so the pager stays put. It never reschedules
     * itself; the next tick is queued by startAutoPlay when the scroll state returns to idle.
     */
    private val autoPlayHandler: Handler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Handler(Looper.getMainLooper(), Handler.Callback {
            if (it.what == 1) {
                var index = binding.vpThemes.currentItem
                if (++index < adapter.itemCount) {
                    binding.vpThemes.currentItem = index
                }
                return@Callback true
            }
            return@Callback false
        })
    }
    /**
     * Limits the initial jump to the first delivery, so appending later pages never moves the
     * user.
     */
    private var isFirstLoad = true

    override fun getBinding(inflater: LayoutInflater): ActivityNewUserVideoBinding {
        return ActivityNewUserVideoBinding.inflate(inflater)
    }

    override fun initData() {
        // The payload is ignored; any message on this key restarts the countdown.
        EventBusHelper.observe<String>(EVENT_KEY, this) {
            startAutoPlay()
        }
        viewModel.themeData.observe(this) {
            // Appends rather than replaces, so each emission extends the existing list.
            adapter.addData(it)
            if (isFirstLoad) {
                isFirstLoad = false
                // With a single item the pager stays at index 0.
                if (adapter.itemCount > 1) {
                    binding.vpThemes.currentItem = 1
                }
            }
        }
        viewModel.loadData()
    }

    override fun initView() {
        // Clearing the decor padding and using MATCH_PARENT makes the window fill the screen.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes.run {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }

        trackPopShow(
            StringDecoder.decode(""),
            subTitle = getTrackTitle()
        )
        //界面信息流相关的
        binding.vpThemes.offscreenPageLimit = 3
        binding.vpThemes.adapter = adapter
        // Transformers run in the order added: scale to 0.86, the base_dp_6 margin, then alpha
        // 0.8.
        binding.vpThemes.setPageTransformer(CompositePageTransformer().apply {
            this.addTransformer(ScaleInTransformer(0.86f))
            this.addTransformer(
                MarginPageTransformer(
                    resources.getDimensionPixelOffset(R.dimen.base_dp_6)
                )
            )
            this.addTransformer(AlphaPageTransformer(0.8f))
        })
        binding.vpThemes.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // startAutoPlay clears any pending tick first, so at most one advance
                        // message is queued.
                        startAutoPlay()
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        stopAutoPlay()
                    }
                    // Settling leaves the timer as it is; after a drag it stays stopped until
                    // idle.
                    ViewPager2.SCROLL_STATE_SETTLING -> {

                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                StringHelper.combine("", "", "")
                // positionOffset runs from 0 to 1 across a swipe, so the buoy tracks partial
                // scroll progress.
                binding.ttlBuoy.setProgress(positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // Triggers for each selected page among the last three: with 10 items, positions
                // 7, 8 and 9 each call loadNextPage.
                if (position > adapter.itemCount - 4) {
                    //加载下一页
                    viewModel.loadNextPage()
                }
            }
        })

        // The change and like buttons differ only in what they record; both end with
        // finishWithNotify.
        binding.llChange.setOnClickListener {
            trackPopClick(
                subClickFrom = StringDecoder.decode(""),
                subModuleName = StringDecoder.decode(""),
                subTitle = getTrackTitle()
            )
            viewModel.finishWithNotify(this)
        }
        binding.llLike.setOnClickListener {
            trackPopClick(
                subClickFrom = StringDecoder.decode(""),
                subModuleName = StringDecoder.decode(""),
                subTitle = getTrackTitle()
            )
            viewModel.finishWithNotify(this)
        }
        binding.tvStart.setOnClickListener {
            trackPopClick(
                subClickFrom = StringDecoder.decode(""),
                subModuleName = StringDecoder.decode(""),
                subTitle = getTrackTitle()
            )
            // The start button differs from the other two by loading a reward ad instead of
            // calling finishWithNotify.
            viewModel.loadRewardAd(this)
        }
    }

    private fun getTrackTitle(): String {
        // GuideManager.cinemaFlag selects which of the two titles every show and click event
        // carries.
        return StringDecoder.decode(
            if (GuideManager.cinemaFlag) {
                ""
            } else {
                ""
            }
        )
    }

    /**
     * Does not call super, so the back key does nothing on this screen.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        // Clears pending ticks before destruction, so no queued message touches the pager
        // afterwards.
        stopAutoPlay()
        super.onDestroy()
    }

    private fun startAutoPlay() {
        // Cancelling first means each call restarts the full five-second countdown.
        stopAutoPlay()
        autoPlayHandler.sendEmptyMessageDelayed(1, 5 * 1000L)
    }

    private fun stopAutoPlay() {
        // A null token removes every message and callback queued on this handler.
        autoPlayHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * JvmField exposes the key as a plain static field for Java callers.
         */
        @JvmField
        val EVENT_KEY = StringDecoder.decode("VkFRVFVsQV9TVl5rVF9RV1JS")
    }
}
