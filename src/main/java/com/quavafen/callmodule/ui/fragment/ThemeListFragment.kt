package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.telecom.TelecomManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.ActivityLauncher
import callshow.common.util.ext.withArguments
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.Advertisement
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentThemeListBinding
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.ThemeListAdapter
import com.quavafen.callmodule.ui.dialog.DefaultCallTipDialog
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.ui.view.CustomGridLayoutManager
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.ThemeListItemDecoration
import com.quavafen.callmodule.util.AdHelper
import com.quavafen.callmodule.util.CallShowPrefs
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.CommonPageListViewModel
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.LiveDataBus
import com.obraren.tool.utils.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.forwardAdEvent
import unnamed.AdWorkerHelper
import unnamed.DimenParser
import unnamed.LayoutProvider
import unnamed.RefreshLoadMoreListener
import unnamed.trackAppActivityDefaults

/**
 * 主题列表页面 - Fragment
 */
@Route(path = "/callshow/ThemeListFragment")
class ThemeListFragment : AbstractFragment<FragmentThemeListBinding>() {

    private val mDataList: MutableList<ThemeData> = ArrayList()
    private var ad: AdWorker?=null
    private var hasRequestSetCall = true
    private var hasRequestSetCallTwo = false
    private val isNewUserGuide = SpUtils.getBoolean("NEW_PEOPLE",true)
    private var handleNewProcess = true
    private val from: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("")) as? String ?: "" }
    private val pageContent: Int by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("")) as? Int ?: -1 }
    private val categoryId: Int by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("RVxdXVVsVFdDVlZbSklvWlM=")) as? Int ?: -1 }
    private val pageCategoryId: Int by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("RVxdXVVsR1dQVm5XWURVVFhETmxYUA==")) as? Int ?: -1 }
    private val categoryName: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("RVxdXVVsVFdDVlZbSklvXVZbUg==")) as? String ?: "" }
    private val isWallpaperStatic: Boolean by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("RVxdXVVsQFdbX0FVSFVCbERCVkdYVw==")) as? Boolean ?: false }
    private val fromTab: Boolean by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("RVxdXVVsUURYXm5AWVI=")) as? Boolean ?: false }
    private val fromWallpaper: Boolean by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("RVxdXVVsUURYXm5DWVxcQ1ZGUkE=")) as? Boolean ?: false }
    private val position: Int by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("RVxdXVVsR1lEWkVdV14=")) as? Int ?: -1 }


    private val viewModel: ThemeListViewModel by viewModels()
    private lateinit var themeListAdapter: ThemeListAdapter

    private var isRefresh = true
    private var isAutoJump = true
    private var isLoadMore = false

    private lateinit var layoutManager: GridLayoutManager

    companion object {


        fun createFragment(
            from: String,
            pageContent: Int,
            categoryId: Int,
            categoryName: String,
            pageCategoryId: Int = 1,
            isWallpaperStatic: Boolean = false,
            dataSourceFromWallpaper: Boolean = false,
            dataSourceFromTab: Boolean = false,
            position: Int = -1
        ): ThemeListFragment {
            return ThemeListFragment().apply {
                withArguments(
                    StringDecoder.decode("") to from,
                    StringDecoder.decode("") to pageContent,
                    StringDecoder.decode("RVxdXVVsVFdDVlZbSklvWlM=") to categoryId,
                    StringDecoder.decode("RVxdXVVsVFdDVlZbSklvXVZbUg==") to categoryName,
                    StringDecoder.decode("RVxdXVVsR1dQVm5XWURVVFhETmxYUA==") to pageCategoryId,
                    StringDecoder.decode("RVxdXVVsQFdbX0FVSFVCbERCVkdYVw==") to isWallpaperStatic,
                    StringDecoder.decode("RVxdXVVsUURYXm5DWVxcQ1ZGUkE=") to dataSourceFromWallpaper,
                    StringDecoder.decode("RVxdXVVsUURYXm5AWVI=") to dataSourceFromTab,
                    StringDecoder.decode("RVxdXVVsR1lEWkVdV14=") to position
                )
            }
        }

        /**
         * 是否触发用户操作
         */
        @Volatile
        private var userHasAction: Boolean = false


        /** 是否显示手指引导 */
        @JvmField
        val KEY_IS_SHOW_GUIDE: String = StringDecoder.decode("RVxdXVVsW19ER25SUV5XVkVpUEZYUF0=")


        /**
         * 用户是否进行过操作
         */
        fun isUserHasAction(): Boolean {
            return userHasAction
        }

        /**
         * 用户是否进行过操作
         */
        fun setUserHasAction(hasAction: Boolean) {
            userHasAction = hasAction
        }
    }


    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentThemeListBinding {
        return FragmentThemeListBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        initObserve()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        handleIntent()
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                viewModel.loadThemeList(viewModel.getCategoryId(), 1)
            }
        })
        initRefresh()
        initRecyclerView()
    }

    private fun handleIntent() {
        viewModel.onCategoryChanged(categoryId)
        viewModel.setCategoryId(categoryId)
        viewModel.setPageNumber(pageCategoryId)
        viewModel.setCurrentPage(pageCategoryId)
    }

    private fun hideFingerGuide() {
        SpUtils.putBoolean(KEY_IS_SHOW_GUIDE, false)
        themeListAdapter.notifyItemChanged(0)
    }

    private fun initObserve() {
        binding.tipView.showLoading(StringDecoder.decode(""))
        LiveDataBus.observeInt(KEY_IS_SHOW_GUIDE, viewLifecycleOwner) {
            hideFingerGuide()
        }
        if (position == 0) {
            LiveDataBus.observeString(StringDecoder.decode(""), viewLifecycleOwner) {
                autoJump()
            }
        }
        viewModel.getThemeLiveData().observe(viewLifecycleOwner, Observer<List<ThemeData>> { list ->
            binding.refreshLayout.setEnableLoadMore(true)
            if (list.isEmpty()) {
                // an empty page (past the last one) still ends the refresh or the load-more
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                isRefresh = false
                isLoadMore = false
                return@Observer
            }
            if(handleNewProcess){
                handleNewProcess = false
                viewModel.showNewPeopleTip()
            }
            binding.tipView.finishRefresh()
            if (isRefresh) {
                mDataList.clear()
                mDataList.addAll(list)
                themeListAdapter.setData(list)
                binding.refreshLayout.finishRefresh()
                isRefresh = false
                loadAd()
            } else if (isLoadMore) {
                mDataList.addAll(list)
                themeListAdapter.addData(list)
                binding.refreshLayout.finishLoadMore()
                isLoadMore = false
                AdHelper.currentIndex = AdHelper.currentIndex + 1
                val indexAd = AdHelper.currentIndex
                showRequestSplashAd()
            }
        })

        viewModel.reloadThemeList(categoryId)

        LiveDataBus.observeString(StringDecoder.decode("RVxdXVVsW19cVm5XUFFeVFJS"), this) {
            viewModel.initLikeThemeList()
        }


        LiveDataBus.observeString(StringDecoder.decode("RVxdXVVsW19ER25VXG9CVltZVlc="), this) {
            AdHelper.cachedIndex = 0
            AdHelper.loadAd(StringDecoder.decode(""), requireActivity()) {
            }
        }

    }

    private fun autoJump() {
        if (position == 0 && DimenParser.isEnabled() && isAutoJump) {
            isAutoJump = false
            lifecycleScope.launch(Dispatchers.IO) {
                delay(15000L)
                withContext(Dispatchers.Main) {
                    if (!isUserHasAction() && mDataList.isNotEmpty() && lifecycle.currentState == Lifecycle.State.RESUMED) {
                        jumpToDetail(0, mDataList[0],true)
                    }
                }
            }
        }
    }

    private fun initRecyclerView() {
        layoutManager = CustomGridLayoutManager(activity, 2)
        // 【设置RecyclerView属性】
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setItemViewCacheSize(6)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(
            ThemeListItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.base_dp_12),
                resources.getDimensionPixelOffset(R.dimen.base_dp_8)))
        themeListAdapter = ThemeListAdapter(requireActivity())
        themeListAdapter.setPageData(fromWallpaper, isWallpaperStatic)
        themeListAdapter.setOnClickListener { data, position ->
            trackAppActivityDefaults(StringDecoder.decode(""), categoryName, StringDecoder.decode(""))
            jumpToDetail(position, data)
            // 点击埋点
            val page = StringDecoder.decode("")
            val ck_module = StringDecoder.decode("")
            try {
                SensorsDataAPI.sharedInstance().track("app_click", JSONObject().apply {
                    put("ck_module", ck_module)
                    put("contentid", categoryName)
                    put("page", page)
                    put("csource_id", data.id.toString())
                }
                )
            } catch (e: Exception) {
                // 埋点失败不影响跳转
            }
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> setUserHasAction(true)
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        try {
                            if (viewModel.isLoading()) return
                            // 滑动到底部，加载更多数据
                            if (layoutManager.findLastVisibleItemPosition() > mDataList.size - 4) {
                               isLoadMore = true
                               viewModel.loadNextPageThemeList()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        })
        binding.recyclerView.adapter = themeListAdapter
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initRefresh() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setRefreshHeader(CallShowRefreshHeader(requireActivity()))
        binding.refreshLayout.setRefreshFooter(CallShowRefreshFooter(requireActivity()))
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener() {
            override fun onLoadMore(w: LayoutProvider) {
                setUserHasAction(true)
                isLoadMore = true
                if (NetworkUtils.isConnected()) {
                    viewModel.reloadThemeList(viewModel.getCategoryId())
                } else {
                    ToastUtils.showLong(StringDecoder.decode(""))
                    binding.refreshLayout.finishLoadMore()
                }
            }

            override fun onRefresh(w: LayoutProvider) {
                setUserHasAction(true)
                isRefresh = true
                if (NetworkUtils.isConnected()) {
                    viewModel.loadThemeList(viewModel.getCategoryId(), 1)
                } else {
                    ToastUtils.showLong(StringDecoder.decode(""))
                    binding.refreshLayout.finishRefresh()
                }
            }
        })
    }

    private fun jumpToDetail(position: Int, themeData: ThemeData, isAutoJump: Boolean = false) {
        val hasShowFingerGuide = SpUtils.getBoolean(KEY_IS_SHOW_GUIDE, true)
        if (hasShowFingerGuide) {
            hideFingerGuide()
            LiveDataBus.postInt(KEY_IS_SHOW_GUIDE, 0)
        }
        setUserHasAction(true)
        if (!isAutoJump){
            keyBehavior()
        }
        CommonPageListViewModel.selectCategory(pageCategoryId)
        var targetPosition: Int = position
        val dataList = themeListAdapter.getDataList()
        var adPosition = -1
        for (i in dataList.indices) {
            val item = dataList[i]
            if (item.advertisement != null) {
                adPosition = i
                break
            }
        }
        if (adPosition != -1 && targetPosition > adPosition) {
            targetPosition--
        }
        /**
         * 排除广告，然后计算点击主题在集合中的 position
         */
        val newList = ArrayList<ThemeData>()
        for (`object` in dataList) {
            if (`object`.advertisement == null) {
                newList.add(`object`)
            }
        }
        if (dataList.isNotEmpty()) {
            ThemeListViewModel.themeListCache.clear()
            ThemeListViewModel.themeListCache.addAll(newList)
        }
        ActivityLauncher.startActivityWithExtras(requireActivity(), ThemeDetailAct::class.java,
            StringDecoder.decode("UlVMVVdcRU9+Vw==") to categoryId,
            StringDecoder.decode("QVtLWURaWFg=") to targetPosition,
            StringDecoder.decode("QVVfVX5GWlRSQQ==") to ThemeListViewModel.pageCounter,
            StringDecoder.decode("QVVfVWRKR1M=") to viewModel.getCurrentPage(),
            StringDecoder.decode("") to StringDecoder.decode(if (!fromWallpaper) "" else ""),
            StringDecoder.decode("RVxdXVV6Uw==") to themeData.id,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to fromWallpaper,
            StringDecoder.decode("") to fromTab,
            StringDecoder.decode("") to isWallpaperStatic,
            StringDecoder.decode("") to categoryName
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ad?.destroy()
    }

    override fun onResume() {
        super.onResume()
        if (hasRequestSetCall){
            hasRequestSetCall = false
            showDefaultCallTipDialog()
        }
        if (hasRequestSetCallTwo && SystemUtil.isDefaultDialer(requireActivity())){
            hasRequestSetCallTwo = false
            try {
                SensorsDataAPI.sharedInstance().track("set_dialer", JSONObject().apply {
                    put("popup_state", StringDecoder.decode(""))
                    put("process_name", StringDecoder.decode(""))
                    put("set_state", StringDecoder.decode(""))
                })
            } catch (e: Exception) {
            }
        }
    }

    private fun loadAd() {
        ad = AdWorkerHelper.createWorker(requireContext(),
            SceneAdRequest(StringDecoder.decode("")),null,object :
                AdListenerAdapter() {
                override fun onAdLoaded() {
                    if (mDataList.isNotEmpty()){
                        var firstData = mDataList[0].clone()
                        firstData.advertisement = Advertisement()
                        firstData.adWorker = ad
                        themeListAdapter.addAdData(firstData)
                    }
                }

                override fun onAdClosed() {
                    themeListAdapter.removeAdData()
                }
            })
        ad?.let {
            if (DimenParser.isEnabled()) {
                it.load()
            }
        }
    }


    private fun keyBehavior() {
        // 上报关键行为
        forwardAdEvent(10738, StringDecoder.decode(""))
    }

    private fun showDefaultCallTipDialog() {
        if (isNewUserGuide) return
        if (SystemUtil.isDefaultDialer(requireActivity()) || RomUtils.isOppo()) return
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(requireContext())) return
        CallShowPrefs.setLastTipTime(System.currentTimeMillis())
        val defaultCallTipDialog = DefaultCallTipDialog(1 , requireActivity())
        val binding = defaultCallTipDialog.showAndGetBinding()
        binding.confirmButton.setOnClickListener {
            defaultCallTipDialog.dismiss()
            if (!SystemUtil.isDefaultDialer(requireActivity())){
                //跳转到系统默认拨号设置
                val context: Context = requireActivity()
                val intent = Intent()
                val sysVersion = RomUtils.getRomInfo().version
                if (RomUtils.isHuawei()) {
                    if (sysVersion.isNotEmpty() && sysVersion.contains("5.0.1")) {
                        intent.component = ComponentName(
                            "com.android.settings",
                            "com.android.settings.Settings\$PreferredListSettingsActivity"
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            context.startActivity(intent)
                            return@setOnClickListener
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                intent.action = TelecomManager.ACTION_CHANGE_DEFAULT_DIALER
                intent.putExtra(
                    TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                    context.packageName
                )
                ActivityLauncher.putRingtoneSetting(context, intent)
            } else {
                SystemUtil.requestDefaultDialer(requireActivity())
            }
        }
        binding.cancelButton.setOnClickListener {
            defaultCallTipDialog.dismiss()
            try {
                SensorsDataAPI.sharedInstance().track("set_dialer", JSONObject().apply {
                    put("popup_state", StringDecoder.decode(""))
                    put("process_name", StringDecoder.decode(""))
                    put("set_state", StringDecoder.decode(""))
                })
            } catch (e: Exception) {
            }
        }
    }

    private fun showRequestSplashAd() {
        if (AdHelper.currentIndex >= 3) {
            AdHelper.currentIndex = 0
            AdHelper.loadAd(StringDecoder.decode(""), requireActivity()) {
                AdHelper.currentIndex = 0
            }
        }
    }
}
