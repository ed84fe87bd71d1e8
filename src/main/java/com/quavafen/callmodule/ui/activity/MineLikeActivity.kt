/*
 * Shows the user's liked themes in a three-column grid. On creation it inflates the layout, sends
 * a screen-view analytics event and sets up the RecyclerView with a grid layout, 12dp spacing and
 * the adapter. On each resume a background coroutine reads the liked themes from ThemeDao, then
 * switches to the main thread to show the empty layout when nothing is liked and to give the list
 * to the adapter. getData depends on initView having run first, because it uses the lateinit
 * adapter.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityMineLikeBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.MineLikeAdapter
import com.quavafen.callshow.StringDecoder
import com.obraren.toolmodularui.decoration.GridSpaceItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.DimenParser

/**
 * 我的喜欢列表
 */
@Route(path = "/callshow/CollectActivity")
class MineLikeActivity : SimpleActivity<ActivityMineLikeBinding>(R.layout.activity_mine_like),
    View.OnClickListener {

    /**
     * Created in initView and used by getData; touching it before initView runs throws because it
     * is lateinit.
     */
    private lateinit var mAdapter: MineLikeAdapter

    /**
     * Holds the list last read from ThemeDao and is reassigned on every resume.
     */
    private lateinit var mThemeList: List<ThemeData>

    /**
     * The binding must be set before initView, which reads binding.recyclerView.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityMineLikeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * A tap on the back icon takes the same path as the system back button.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            onBackPressed()
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onResume() {
        super.onResume()
        // The database query runs off the main thread, with the activity itself acting as the
        // coroutine scope.
        launch(Dispatchers.IO) {
            getData()
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private suspend fun getData() {
        // An adapter with zero items after a data-set change makes the empty layout visible.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                // 假如RecyclerView的数据为空，则 显示空布局
                if (mAdapter.itemCount <= 0) {
                    binding.emptyLayout.visibility = View.VISIBLE
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        })

        // 去查询 我喜欢的theme列表
        mThemeList = ThemeDao.getLikeThemeList()
        // Views may only be changed on the main thread, so the result is applied here; an empty
        // list still goes to setData.
        withContext(Dispatchers.Main) {
            if (mThemeList.isEmpty()) {
                // 显示空布局
                binding.emptyLayout.visibility = View.VISIBLE
            }
            mAdapter.setData(mThemeList)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        for (i in 0 until 10) {
        }
    }

    private fun initView() {
        DimenParser.setup(this, true)
        val s = StringDecoder.decode("")
        // Any exception while building the JSON or tracking is caught, so an analytics failure
        // does not stop the grid setup below.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("title",s)
            jsonObject.put("screen_name",localClassName)
            jsonObject.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen",jsonObject)
        } catch (e: Exception) {
            "异常" + e.message
        }

        // Three items per row.
        val gridLayoutManager = GridLayoutManager(this, 3)
        mAdapter = MineLikeAdapter(this)

        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.let {
            // The 12dp spacing is converted to pixels, for example 36px at a screen density of 3.
            val gridSpaceItemDecoration = GridSpaceItemDecoration.Builder(this)
                .apply { setSpacing(SizeUtils.dp2px(12f)) }
                .build()
            it.addItemDecoration(gridSpaceItemDecoration)
        }
        binding.recyclerView.adapter = mAdapter
    }


}
