/*
 * Shows the "mine" page: the app version, the app icon and three entries that open the privacy
 * policy, settings and user agreement screens, with each click also reported to the analytics
 * tracker. Nothing is loaded, so initData stays empty.
 */
package com.xm.yuanqicallshow.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import callshow.common.mine.CommonMineViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.ark.support.functions.FunctionEntrance
import com.xm.yuanqicallshow.databinding.BudingFragmentMineBinding
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * Registered as an ARouter route so it can be created by this path instead of by a class
 * reference.
 */
@Route(path = "/buding/BudingMineFragment")
class BudingMineFragment : AbstractFragment<BudingFragmentMineBinding>() {
    private val viewModel by viewModels<CommonMineViewModel>()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): BudingFragmentMineBinding {
        return BudingFragmentMineBinding.inflate(inflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.run {
            tvVersion.text = "V " + AppUtils.getAppVersionName()
            privacyPolicyEntry.setOnClickListener { view ->
                FunctionEntrance.launchPolicyPage(requireContext())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Settings is started with the view model's application context rather than the
            // fragment's, and with null as its second argument.
            settingEntry.setOnClickListener { view ->
                FunctionEntrance.launchSettingActivity(
                    viewModel.getApplication(),
                    null
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            userAgreementEntry.setOnClickListener { view ->
                FunctionEntrance.launchAgreementPage(requireContext())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            // The view model fills the icon view itself.
            viewModel.loadAppIcon(ivAppIcon)
        }
    }

    override fun initData() {

    }
}
