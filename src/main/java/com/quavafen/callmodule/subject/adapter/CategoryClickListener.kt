/*
 * Handles a tap on one category row by recording it through two tracking calls, opening the
 * subject detail route for that category and reporting the click to the auto-track helper.
 */
package com.quavafen.callmodule.subject.adapter

import android.view.View
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.subject.activity.SubjectDetailActivity
import com.quavafen.callshow.StringDecoder
import unnamed.trackAppActivity

class CategoryClickListener(val category: CategoryBean): View.OnClickListener {
    override fun onClick(view: View?) {
        trackAppActivity(
            StringDecoder.decode(""),
            category.name,
            StringDecoder.decode("")
        )
        SubjectDetailActivity.trackEvent(category.id, category.name, category.introduce)
        // The detail route gets the id, name and desc of the category as named pairs, while
        // trackEvent above was given the introduce field instead.
        NotificationPermissionHelper.navigate(
            "/callshow/SubjectDetailActivity",
            "category_id" to category.id, "category_name" to category.name, "category_desc" to category.desc
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
