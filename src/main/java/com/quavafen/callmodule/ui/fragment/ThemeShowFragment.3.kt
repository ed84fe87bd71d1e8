package com.quavafen.callmodule.ui.fragment

import android.os.Build
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogGoAutopermissionBinding
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.GoAutoPermissionDialog
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.base.common.EventBusUtil
import com.obraren.tool.core.bus.LiveDataBus
import com.obraren.tool.utils.SpUtils
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.RomChecker
import unnamed.ThemeRingtoneHelper
import unnamed.ThemeWallpaperHelper
import unnamed.forwardAdEvent
import unnamed.trackAppActivity

/**
 * 主题详情界面
 */
class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private var isAuto = false

    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    lateinit var layoutManager: LinearLayoutManager

    private var firstEnter = false

    private fun handleArgs() {
        arguments?.let { bundle ->
            viewModel.setFrom(bundle.getString(StringDecoder.decode(""), ""))
            viewModel.setPosition(bundle.getInt(StringDecoder.decode("")))
            viewModel.setCategoryId(bundle.getString(StringDecoder.decode(""), ""))
            viewModel.setThemeTitle(bundle.getString(StringDecoder.decode(""), StringDecoder.decode("")))
            viewModel.setTabIndex(bundle.getInt(StringDecoder.decode("")))
            if (listOf(StringDecoder.decode(""), StringDecoder.decode("")).contains(viewModel.from())) {
                viewModel.setTopMediaType(
                    bundle.getInt(StringDecoder.decode(""), 1)
                )
            }
            viewModel.setThemeSource(
                bundle.getBoolean(StringDecoder.decode(""), false)
            )
            viewModel.setShowSource(
                bundle.getBoolean(StringDecoder.decode(""), false)
            )
            viewModel.setHotStart(
                bundle.getBoolean(StringDecoder.decode(""), false)
            )
            viewModel.setPageFrom(bundle.getString(StringDecoder.decode(""), StringDecoder.decode("")))
            viewModel.setFirstLoadThemeCardSideEnable(bundle.getString(StringDecoder.decode(""), ""))
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    private fun initObserver() {
        viewModel.themeListLiveData.observe(this) {
            viewModel.enableThemeLiveDataError(false)
            if (firstEnter && (it == null || it.isEmpty())) {
                binding.noDataView.show()
                firstEnter = false
            } else {
                if (firstEnter && (viewModel.themeList().isNullOrEmpty())) {
                    firstEnter = false
                    viewModel.themeList().addAll(it)
                    themeDetailsAdapter.notifyItemRangeInserted(0, it.size)
                    binding.recyclerView.scrollToPosition(viewModel.position())
                    launch {
                        val position = viewModel.position()
                        val page = layoutManager.findViewByPosition(position)
                        if (page is VideoItemView) {
                            onPageShow(page, position)
                        }
                    }
                } else {
                    viewModel.themeList().addAll(it)
                    // the new items start where the list ended before they were added
                    themeDetailsAdapter.notifyItemRangeInserted(
                        viewModel.themeList().size - it.size,
                        it.size
                    )
                }
            }
        }
        viewModel.submitThemeLiveDataError.observe(this) {
            stopSetShowAnim()
        }
        viewModel.submitThemeSuccess.observe(this) {
            stopSetShowAnim()
            if (it) {
                trackAppActivity(
                    StringDecoder.decode(""),
                    viewModel.theme().title,
                    StringDecoder.decode(""),
                    viewModel.sourceName()
                )

                if (!MmkvSettings.hasSetTheme) {
                    MmkvSettings.hasSetTheme = true
                    val processName = StringDecoder.decode("")
                    val processSuccess =
                        if (isAuto) StringDecoder.decode("")
                        else StringDecoder.decode("")
                    if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                        try {
                            val properties = JSONObject()
                            properties.put("process_name", processName)
                            properties.put("process_state", processSuccess)
                            SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                        } catch (e: Exception) {
                            // tracking failures are ignored
                        }
                    }
                }

                if (viewModel.isRingtoneSrc()) {
                    if (viewModel.takeLocalRingtone().isEmpty()) {
                        MmkvSettings.putString(
                            StringDecoder.decode(""),
                            viewModel.theme().title
                        )
                    }
                    if (SystemUtil.setSystemRingtone(
                            requireContext(),
                            viewModel.theme().ringtone
                        )
                    ) {
                        ThemeRingtoneHelper.saveString(
                            viewModel.theme().videoUrl
                        )
                    }
                }
                if (viewModel.takeLocalRingtone().isEmpty() && viewModel.needSetCurrentTheme()) {
                    ThemeWallpaperHelper.setCurrentTheme(viewModel.theme())
                }
                EventBusUtil.setEvent(602)

                forwardAdEvent(10739, StringDecoder.decode(""))

                if (RomChecker.matchRom(this@ThemeShowFragment) == null) {
                    return@observe
                }
                setSuccessDialog(3)
            } else {
                trackAppActivity(
                    StringDecoder.decode(""),
                    viewModel.theme().title,
                    StringDecoder.decode(""),
                    viewModel.sourceName()
                )
                ToastUtils.showLong(StringDecoder.decode(""))
            }
            viewModel.takeLocalRingtone().clear()
            viewModel.setSetRingtoneTag(true)
        }
        viewModel.setdefultSuccess.observe(this) {
            stopSetShowAnim()
            if (it) {
                val index = layoutManager.findFirstVisibleItemPosition()
                if (layoutManager.findViewByPosition(index) is VideoItemView) {
                    val videoItemView = layoutManager.findViewByPosition(index) as VideoItemView
                    onPageShow(videoItemView, index)
                }
                if (RomChecker.matchRom(this@ThemeShowFragment) != null) {
                    setSuccessDialog(6)
                }
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }
        viewModel.enablePurposeful.observe(this) {
            bindPurposefulUI(it)
        }
        viewModel.enableShowAutoPermissionTips.observe(this) {
            bindAirPermissionTipsUI(it)
        }
        viewModel.showPermissionGuide.observe(this) {
            bindPermissionGuideUI(it)
        }
        LiveDataBus.observe(StringDecoder.decode(""), this) {
            GoAutoPermissionDialog(requireActivity()).apply {

                showAndGetBinding<DialogGoAutopermissionBinding>().btnGo.setOnClickListener {
                    dismiss()
                    RomPermissionManager.getInstance()
                        .openPermissionFragment(this@ThemeShowFragment, 1555, false)
                    val processName = StringDecoder.decode("")
                    val processSuccess = if (isAuto)
                        StringDecoder.decode("") else StringDecoder.decode("")
                    if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                        try {
                            val properties = JSONObject()
                            properties.put("process_name", processName)
                            properties.put("process_state", processSuccess)
                            SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                        } catch (e: Exception) {
                            // tracking failures are ignored
                        }
                    }
                }
            }
        }
        showVoiceTip()
        gotoShowSeeVideoGuide(if (MmkvSettings.isVideoGuideShown()) 2 else 1)
    }

}
