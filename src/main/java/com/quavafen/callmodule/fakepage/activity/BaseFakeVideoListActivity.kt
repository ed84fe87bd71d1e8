package com.quavafen.callmodule.fakepage.activity

import android.view.LayoutInflater
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityBaseFakeVideoListBinding
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoListFragment
import com.obraren.tool.base.activity.AbstractActivity

/**
 * 假页面 - 视频列表
 */
abstract class BaseFakeVideoListActivity : AbstractActivity<ActivityBaseFakeVideoListBinding>() {

    companion object {
        const val defaultCode = 0
    }

    override fun getBinding(layoutInflater: LayoutInflater): ActivityBaseFakeVideoListBinding {
        return ActivityBaseFakeVideoListBinding.inflate(layoutInflater)
    }

    override fun initData() {}
    override fun initView() {
        binding.closeButton.setOnClickListener(BaseFakeVideoListFinishListener(this))
        supportFragmentManager.beginTransaction()
            .add(R.id.container, createFragment())
            .commit()
    }

    abstract fun createFragment(): BaseFakeVideoListFragment<*>
}
