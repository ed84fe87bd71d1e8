/*
 * Shows four theme-subject entries; each opens the call-show detail screen for its own subject and
 * reports the click to the analytics tracker.
 */
package com.xm.yuanqicallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.yuanqicallshow.activity.BudingCallShowDetailActivity
import com.xm.yuanqicallshow.databinding.BudingFragmentSubjectBinding
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * Looked up through ARouter by this path.
 */
@Route(path = "/buding/BudingSubjectFragment")
class BudingSubjectFragment : AbstractFragment<BudingFragmentSubjectBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): BudingFragmentSubjectBinding {
        return BudingFragmentSubjectBinding.inflate(inflater)
    }

    override fun initView() {
        binding.run {
            // The click is reported after openDetail returns, so the detail launch happens first.
            classicEntry.setOnClickListener { view ->
                openDetail("经典")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            cuteEntry.setOnClickListener { view ->
                openDetail("可爱")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            sceneryEntry.setOnClickListener { view ->
                openDetail("风景")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            simpleEntry.setOnClickListener { view ->
                openDetail("简约")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    /**
     * Starts the detail screen with an empty theme list, index 0, category id -1 and subject id 1,
     * so the subject name is the one thing that differs between the four entries.
     */
    private fun openDetail(subject: String) {
        BudingCallShowDetailActivity.start(
            context = requireContext(),
            themeData = arrayListOf(),
            index = 0,
            categoryId = -1,
            subjectId = 1,
            subjectName = subject,
        )
    }

    /**
     * Nothing to load; the entries are fixed.
     */
    override fun initData() {
    }
}
