/*
 * Opens a detail screen that hosts one page fragment, built from theme data held in
 * companion-object fields instead of Intent extras. start fills those fields and then launches the
 * activity with an empty Intent. initView reads the same fields when it builds the fragment, so
 * start must run before the activity is created, and a later start call overwrites what any
 * later-built fragment receives.
 */
package com.xm.yuanqicallshow.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import com.quavafen.callmodule.data.model.ThemeData
import com.xm.yuanqicallshow.R
import com.xm.yuanqicallshow.databinding.BudingActivityCallShowDetailBinding
import com.xm.yuanqicallshow.fragment.BudingCallShowPageFragment
import com.obraren.tool.base.activity.AbstractActivity

class BudingCallShowDetailActivity: AbstractActivity<BudingActivityCallShowDetailBinding>() {

    companion object {

        // 跳转参数保存在静态字段中，由 initView 传给详情页 Fragment
        private var categoryId = -1
        /**
         * Cleared and refilled on each start call, so it holds the caller's elements in its own
         * list object rather than sharing the caller's list.
         */
        private val themeDataList = arrayListOf<ThemeData>()
        private var subjectId = -1
        private var subject = ""
        private var currentIndex = -1
        private var styleMode = 0

        fun start(context: Context, themeData: List<ThemeData>, index: Int, categoryId: Int, subjectId: Int, subjectName: String = "", styleMode: Int = 0) {
            BudingCallShowDetailActivity.categoryId = categoryId
            BudingCallShowDetailActivity.themeDataList.clear()
            BudingCallShowDetailActivity.themeDataList.addAll(themeData)
            BudingCallShowDetailActivity.currentIndex = index
            BudingCallShowDetailActivity.subjectId = subjectId
            BudingCallShowDetailActivity.subject = subjectName
            BudingCallShowDetailActivity.styleMode = styleMode

            val intent = Intent(context, BudingCallShowDetailActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getBinding(inflater: LayoutInflater): BudingActivityCallShowDetailBinding {
        return BudingActivityCallShowDetailBinding.inflate(inflater)
    }

    override fun initView() {
        binding.ivBack.setOnClickListener(CloseClickListener(this@BudingCallShowDetailActivity))
        // Style mode 1 tints the white back icon black; any other value keeps the icon set by the
        // layout.
        if (styleMode == 1) {
            val drawableLeft: Drawable = resources.getDrawable(R.drawable.icon_common_back_white)
            drawableLeft.setTint(Color.BLACK)
            binding.ivBack.setImageDrawable(drawableLeft)
        }
        // Adds the page fragment only when the container is empty, so a fragment restored by the
        // fragment manager after recreation is not stacked under a second one.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, BudingCallShowPageFragment.newInstance(themeDataList, currentIndex, categoryId, subjectId, subject, styleMode))
                .commit()
        }
    }

    override fun initData() {
    }
}
