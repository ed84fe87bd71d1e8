package com.quavafen.callmodule.subject.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.subject.activity.SubjectDetailActivity
import com.quavafen.callshow.StringDecoder
import trackAppActivity

class CategoryClickListener(val category: CategoryBean): View.OnClickListener {
    override fun onClick(view: View?) {
        trackAppActivity(
            StringDecoder.decode(""),
            category.name,
            StringDecoder.decode("")
        )
        SubjectDetailActivity.trackEvent(category.id, category.name, category.introduce)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
