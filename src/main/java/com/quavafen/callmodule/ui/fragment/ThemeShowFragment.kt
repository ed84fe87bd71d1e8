package com.quavafen.callmodule.ui.fragment

import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quavafen.base.ext.gone
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private val viewModel: ThemeShowViewModel by lazy {
        getFragmentScopeViewModel(ThemeShowViewModel::class.java).also {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }

    private val adViewModel by viewModels<ThemeShowAdViewModel>()

    private var firstEnter = true

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var videoPlayerView: VideoPlayerView
    private var currentSetVideoRingtone = ""

    private lateinit var bottomSheetDialog: BottomSheetDialog

    private var currentPosition = 0

    private var currentVideoItemView: VideoItemView? = null

    private var firstFragmentShow = true

    private var isAuto = false

    private var hasDeniedPermission = false

    private var isClickSetWallpaper = false

    private val timer = Timer()

    // Counts ticks while the fragment is at least resumed
    private val timeTask = object : TimerTask() {
        override fun run() {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                stayTime++
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    private var stayTime: Long = 0
    private var preVideoTime: Long = 0

    private var hasRequestDefaultCall = false

    private var watchVideoNum = 0
    private var isLoadInterstitialAd = false
    private lateinit var loadingDialog: LoadingDialog
    private var guideType = 0
    private var needShowPreViewGuide = false
    private var currentState = -1
    private var preVideoPosition: Int = -1
    private var seeThemeList: MutableList<ThemeData> = ArrayList()
    private var isLoadFloatAd = false

    private var mPlaqueAdWorker: AdWorker? = null
    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter

    // Started lazily: stops and hides the guide view, then marks the guide as seen
    private val seeGuideJob = launch(start = CoroutineStart.LAZY) {
        binding.sfivThemeShow.pause()
        binding.sfivThemeShow.gone()
        MmkvSettings.setGuideShown(true)
        needShowPreViewGuide = true
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    // Started lazily: stops and hides the guide view, then marks the preview guide as seen
    private val seePreviewJob = launch(start = CoroutineStart.LAZY) {
        binding.sfivThemeShow.pause()
        binding.sfivThemeShow.gone()
        MmkvSettings.setPreviewGuideShown(true)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    companion object {
        const val REQUEST_CODE_RING_PERMISSION = 1001
        const val REQUEST_CODE_VIDEO_RING_PERMISSION = 1003
        const val REQUEST_CODE_SET_WX_CALL_SHOW = 1002
        const val REQUEST_CODE_SET_WALLPAPER = 1000
        @JvmField
        val TEXT_REQUEST_NORMAL_PERMISSION_STORAGE = StringDecoder.decode("")
        const val REQUEST_CODE_NEW_USER_AUTO_PERMISSION = 1555
        private val KEY_VIEW_WALLPAPER_COUNT = StringDecoder.decode("")
        private val KEY_VIEW_ITEM_COUNT = StringDecoder.decode(
            ""
        )
        private val KEY_VIEW_ITEM_COUNT_4_PLAQUE = StringDecoder.decode(
            ""
        )
    }

    private lateinit var mSetShowAdWorker: AdWorker


}
