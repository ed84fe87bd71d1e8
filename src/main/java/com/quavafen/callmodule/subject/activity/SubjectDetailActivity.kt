package com.quavafen.callmodule.subject.activity

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivitySubjectDetailBinding
import com.quavafen.callmodule.subject.adapter.SubjectDetailAdapter
import com.quavafen.callmodule.subject.vm.SubjectDetailViewModel
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.ThemeListItemDecoration
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppUtils2
import kotlin.jvm.JvmField
import unnamed.ActivityLauncher
import unnamed.trackAppActivityDefaults

/**
 * 专题详情页面
 * 展示专题下的所有主题列表
 */
@Route(path = "/callshow/SubjectDetailActivity")
class SubjectDetailActivity : AbstractActivity<ActivitySubjectDetailBinding>() {

    @JvmField
    @Autowired(name = "category_id")
    var categoryId: Int = -1

    @JvmField
    @Autowired(name = "category_name")
    var categoryName: String = ""

    @JvmField
    @Autowired(name = "category_desc")
    var categoryDesc: String = ""

    private val viewModel: SubjectDetailViewModel by viewModels()
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        SubjectDetailAdapter { position: Int, themeData: ThemeData ->
            trackAppActivityDefaults(StringDecoder.decode(""), categoryName, StringDecoder.decode(""))
            openThemeDetail(position, themeData)
        }
    }
    
    private var isLoadingMore = false
    private var isRefreshing = false
    
    override fun getBinding(inflater: LayoutInflater): ActivitySubjectDetailBinding {
        return ActivitySubjectDetailBinding.inflate(inflater)
    }
    
    override fun initView() {
        // 设置状态栏
        AppUtils2.setStatusBarStyle(this, true)
        
        // 设置标题
        binding.tvTitle.text = categoryName
        binding.tvDesc.text = categoryDesc
        
        // 配置RecyclerView
        binding.rvThemes.apply {
            layoutManager = GridLayoutManager(this@SubjectDetailActivity, 2)
            adapter = this@SubjectDetailActivity.adapter
            addItemDecoration(
                ThemeListItemDecoration(
                    resources.getDimensionPixelOffset(R.dimen.base_dp_10),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_8)
                )
            )
        }
        
        // 返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.rvThemes.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    trackAppActivityDefaults(StringDecoder.decode(""), categoryName, StringDecoder.decode(""))
                }
            }
        })
        
        // 配置刷新去加载控件
        binding.refreshLayout.apply {
            setEnableNestedScroll(false) // 关闭嵌套滑动
            setRefreshHeader(CallShowRefreshHeader(this@SubjectDetailActivity)) // 设置刷新头部
            setRefreshFooter(CallShowRefreshFooter(this@SubjectDetailActivity)) // 设置刷新尾部
            
            // 设置下拉刷新监听
            setOnRefreshListener { refreshLayout ->
                isRefreshing = true
                viewModel.refreshThemes(categoryId, 0)
            }
            
            // 设置上拉加载更多监听
            setOnLoadMoreListener { refreshLayout ->
                isLoadingMore = true
                viewModel.loadThemes(categoryId)
            }
        }

        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                binding.loadingView.showLoading(StringDecoder.decode(""))
                binding.loadFailView.hide()
                viewModel.refreshThemes(categoryId, 0)
            }
        })
    }
    
    override fun initData() {
        // 显示加载框
        binding.loadingView.showLoading(StringDecoder.decode(""))
        
        // 观察主题列表数据
        viewModel.themeList().observe(this) { themeList ->
            renderThemes(themeList)
        }
        
        // 观察加载状态
        viewModel.loadingState().observe(this) { isLoading ->
            onLoadingChanged(isLoading)
        }
        
        // 第一次加载
        viewModel.loadThemes(categoryId)
        
        // 设置分类列表观察者
        viewModel.observeCategoryList(this)
    }
    
    /**
     * 加载状态变化
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        if (!isLoading) {
            binding.refreshLayout.closeHeaderOrFooter()
        }
    }
    
    /**
     * 渲染主题列表
     */
    private fun renderThemes(themeList: List<ThemeData>) {
        // 隐藏加载框
        binding.loadingView.hideLoading()
        // 隐藏加载失败页面
        binding.loadFailView.hide()

        when {
            isRefreshing -> {
                // 下拉刷新：替换数据
                adapter.setData(themeList)
                binding.refreshLayout.finishRefresh()
                isRefreshing = false
            }
            
            isLoadingMore -> {
                // 上拉加载更多：追加数据
                adapter.addData(themeList)
                binding.refreshLayout.finishLoadMore()
                isLoadingMore = false
            }
            
            else -> {
                // 首次加载
                if (themeList.isEmpty()) {
                    // 数据为空，显示加载失败
                    binding.loadFailView.show()
                } else {
                    // 数据不为空，显示列表数据
                    adapter.setData(themeList)
                    binding.refreshLayout.finishRefresh()
                }
            }
        }
    }
    
    /**
     * 打开主题详情页
     */
    private fun openThemeDetail(position: Int, themeData: ThemeData) {
        // 缓存当前数据到详情页面
        ThemeListViewModel.apply {
            themeListCache.clear()
            themeListCache.addAll(adapter.getData())
            pageCounter = viewModel.getPageCounter()
        }
        
        // 启动详情页
        ActivityLauncher.startActivityWithExtras(
            this@SubjectDetailActivity, ThemeDetailAct::class.java,
            StringDecoder.decode("UlVMVVdcRU9+Vw==") to categoryId,
            StringDecoder.decode("QVtLWURaWFg=") to position,
            StringDecoder.decode("QVVfVX5GWlRSQQ==") to viewModel.getPageCounter(),
            StringDecoder.decode("QVVfVWRKR1M=") to 2,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("RVxdXVV6Uw==") to themeData.id,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to false,
            StringDecoder.decode("") to false,
            StringDecoder.decode("") to false
        )
    }

    companion object {
        // 上报埋点事件
        fun trackEvent(id: Int, name: String, desc: String) {
            NotificationPermissionHelper.reportEvent(
                StringDecoder.decode(""),
                StringDecoder.decode("") to id,
                StringDecoder.decode("") to name,
                StringDecoder.decode("") to desc
            )
        }
    }
}
