package com.quavafen.callmodule.ringtone.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentRingtoneListBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.BusHelper
import unnamed.ActivityLauncher
import unnamed.trackAppActivityDefaults
import unnamed.trackViewClick

/**
 * 来电铃声列表页面
 */
class RingtoneListFrag : AbstractFragment<FragmentRingtoneListBinding>() {

    // 传入的分类ID
    private val categoryId: Int by StringDecoder.decode("").let { key ->
        lazy(LazyThreadSafetyMode.NONE) { arguments?.getInt(key, -1) ?: -1 }
    }

    // ViewModel
    private val ringtoneViewModel: RingtoneViewModel by viewModels()
    private val themeShowAdViewModel: ThemeShowAdViewModel by viewModels()

    // 播放管理ViewModel(共享)
    private val playingViewModel: RingtonePlayingViewModel? by lazy(LazyThreadSafetyMode.NONE) {
        activity?.let {
            ViewModelProvider(requireActivity()).get(RingtonePlayingViewModel::class.java)
        }
    }

    private val layoutManager by lazy(LazyThreadSafetyMode.NONE) { LinearLayoutManager(requireContext()) }

    // 是否正在请求数据
    private var isRefreshing = false
    private var isLoadingMore = false

    // RecyclerView 适配器
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        RingtoneItemAdapter(requireActivity()).apply {
            setOnItemActionListener { position, itemType, themeData ->
                when (itemType.ordinal) {
                    0 -> {
                        trackViewClick(themeData.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        openThemeDetail(position, themeData)
                    }
                    1 -> {
                        // 播放铃声
                        trackViewClick(themeData.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        startPlayRingtone(position, themeData)
                    }
                    2 -> {
                        // 停止播放
                        stopPlayback()
                    }
                    3 -> {
                        // 设置铃声(下载铃声)
                        trackViewClick(themeData.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        settingRingtone(position, themeData)
                    }
                }
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRingtoneListBinding {
        return FragmentRingtoneListBinding.inflate(inflater)
    }

    override fun initData() {

        // 观察数据变化
        ringtoneViewModel.themeLiveData.observe(viewLifecycleOwner) { themes ->
            // 刷新或加载更多场景
            if (isRefreshing) {
                adapter.setData(themes.toMutableList())
                // 更新播放器数据
                playingViewModel?.updateThemes(categoryId, adapter.getData(), -1)
                binding.smartRefreshLayout.finishRefresh()
                isRefreshing = false
            } else if (isLoadingMore) {
                // 更新播放器数据
                playingViewModel?.setThemes(categoryId, adapter.getData())
                adapter.addData(themes.toMutableList())
                binding.smartRefreshLayout.finishLoadMore()
                isLoadingMore = false
            } else {
                // 首次加载
                adapter.setData(themes.toMutableList())
                // 更新播放器数据
                playingViewModel?.updateThemes(categoryId, adapter.getData(), 0, true)
            }
        }

        // 观察播放状态变化
        playingViewModel?.playingState?.observe(viewLifecycleOwner) { state ->
            if (categoryId == state.categoryId) {
                if (state.position >= 0) {
                    // 只更新当前页面的播放状态
                    adapter.updatePlayingState(state)
                }
            } else {
                // 停止当前页面的播放状态
                adapter.resetPlayingState()
            }
        }

        // 设置结果提示
        ringtoneViewModel.settingStateLiveData.observe(viewLifecycleOwner) {
            BusHelper.post(StringDecoder.decode("Q11WV0RcWVNkVkVnTFFEVg=="), 2)
            if (it.isSuccess) {
                adapter.notifyDataSetChanged()
                showSettingSuccessDialog()
            } else {
                ToastUtils.showLong(it.message)
            }
        }

        ringtoneViewModel.loadRingtoneList(categoryId)
    }

    override fun initView() {

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // 防止每次onBindViewHolder都执行闪烁
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // 最后一项增加底部间距
                val position = parent.getChildAdapterPosition(view)
                if (position == adapter.getData().size - 1) {
                    outRect.bottom = resources.getDimensionPixelOffset(R.dimen.base_dp_62)
                } else {
                    outRect.bottom = 0
                }
            }
        })

        // 列表的下拉刷新
        binding.smartRefreshLayout.run {
            setRefreshHeader(CallShowRefreshHeader(requireContext()))
            setRefreshFooter(CallShowRefreshFooter(requireContext()))
            setOnRefreshListener {
                this@RingtoneListFrag.isRefreshing = true
                ringtoneViewModel.loadRingtoneList(categoryId, 1)
            }
            setOnLoadMoreListener {
                this@RingtoneListFrag.isLoadingMore = true
                ringtoneViewModel.loadRingtoneList(categoryId)
            }
        }
    }

    private fun openThemeDetail(position: Int, themeData: ThemeData) {
        // 清空缓存
        ThemeListViewModel.themeListCache.clear()
        val themeDataList = ArrayList<ThemeData>()
        // 去掉广告项后当前项所在的位置
        var realPosition = position
        var adCount = 0
        adapter.getData().forEachIndexed { index, data ->
            if (index == position) {
                realPosition -= adCount
            }
            if (data.advertisement == null) {
                themeDataList.add(data)
            } else {
                adCount++
            }
        }
        // 缓存数据
        ThemeListViewModel.themeListCache.addAll(themeDataList)
        ThemeListViewModel.pageCounter = ringtoneViewModel.currentPage

        ActivityLauncher.startActivityWithExtras(
            requireActivity(), ThemeDetailAct::class.java,
            Pair(StringDecoder.decode("UlVMVVdcRU9+Vw=="), categoryId),
            Pair(StringDecoder.decode("QVtLWURaWFg="), realPosition),
            Pair(StringDecoder.decode("QVVfVX5GWlRSQQ=="), ringtoneViewModel.currentPage),
            Pair(StringDecoder.decode("QVVfVWRKR1M="), 2),
            Pair(StringDecoder.decode(""), StringDecoder.decode("")),
            Pair(StringDecoder.decode("RVxdXVV6Uw=="), themeData.id),
            Pair(StringDecoder.decode(""), StringDecoder.decode("")),
            Pair(StringDecoder.decode(""), false),
            Pair(StringDecoder.decode(""), false),
            Pair(StringDecoder.decode(""), false)
        )
    }

    private fun settingRingtone(position: Int, data: ThemeData) {
        trackAppActivityDefaults(StringDecoder.decode(""), data.songName, StringDecoder.decode(""))
        BusHelper.post(StringDecoder.decode("Q11WV0RcWVNkVkVnTFFEVg=="), 1)
        ringtoneViewModel.showRewardAd(requireActivity()) {
            RingtonePermissionImpl().let {
                it.checkAndRequestPermission(requireActivity()) { isGranted ->
                    if (isGranted) {
                        ringtoneViewModel.downloadRingtone(position, data)
                    } else {
                        trackAppActivityDefaults(StringDecoder.decode(""), data.songName, StringDecoder.decode(""))
                        themeShowAdViewModel.showRewardAd(requireActivity(), 0, {}, {})
                        BusHelper.post(StringDecoder.decode("Q11WV0RcWVNkVkVnTFFEVg=="), 2)
                    }
                }
            }
        }
    }

    private fun showSettingSuccessDialog() {
        SettingSuccessDialog(requireActivity(), StringDecoder.decode(""), {
            themeShowAdViewModel.showRewardAd(requireActivity(), 0, {}, {})
        }).show()
    }

    private fun startPlayRingtone(position: Int, data: ThemeData) {
        // 更新播放位置
        adapter.updatePlayingState(PlayingState(categoryId, true, position))
        // 更新播放器数据
        playingViewModel?.updateThemes(categoryId, adapter.getData(), position)
        playingViewModel?.play(categoryId, data)
    }

    private fun stopPlayback() {
        playingViewModel?.pause2()
    }

    companion object

}
