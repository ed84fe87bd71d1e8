package com.xm.yuanqicallshow.fragment

import com.alibaba.android.arouter.facade.annotation.Route

/** The Yuanqi skin's call-show tab: the overview list in the Yuanqi style, whose covers open the Yuanqi detail pages. */
@Route(path = "/yuanqi/YuanqiCallShowFragment")
class YuanqiCallShowFragment : BudingCallShowListFragment() {

    override val type = 1
}
