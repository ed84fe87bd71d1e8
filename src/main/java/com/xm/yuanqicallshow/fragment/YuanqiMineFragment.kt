/*
 * The "Mine" tab, reachable by ARouter at "/yuanqi/YuanqiMineFragment": it shows the app icon
 * through CommonMineViewModel and offers three entries. Feedback and settings go through
 * FunctionEntrance, and About Us goes through an ARouter route; initData does nothing.
 */
package com.xm.yuanqicallshow.fragment

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import callshow.common.mine.CommonMineViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.xm.ark.support.functions.FunctionEntrance
import com.xm.yuanqicallshow.databinding.YuanqiFragmentMineBinding
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * 我的页
 */
@Route(path = "/yuanqi/YuanqiMineFragment")
class YuanqiMineFragment : AbstractFragment<ViewBinding>() {


    /**
     * The view model is scoped to this fragment, so it is kept across configuration changes.
     */
    private val viewModel: CommonMineViewModel by viewModels()
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return YuanqiFragmentMineBinding.inflate(inflater)
    }

    override fun initView() {
        // The ImageView is passed in and the view model fills it with the icon.
        viewModel.loadAppIcon((binding as YuanqiFragmentMineBinding).ivAppIcon)
        (binding as YuanqiFragmentMineBinding).feedbackItem.setOnClickListener {
            // Uses the host activity as the context for the feedback screen.
            FunctionEntrance.launchUserFeedBackActivity(requireActivity())

        }

        (binding as YuanqiFragmentMineBinding).aboutUsItem.setOnClickListener {
            // Goes by route string, so the target activity must be registered under
            // "/common/AboutUsActivity".
            ARouter.getInstance().build("/common/AboutUsActivity").navigation()
        }

        (binding as YuanqiFragmentMineBinding).settingItem.setOnClickListener {
            // 设置
            FunctionEntrance.launchSettingActivity(viewModel.getApplication<Application>(), null)
        }
    }

    override fun initData() {
    }

}
