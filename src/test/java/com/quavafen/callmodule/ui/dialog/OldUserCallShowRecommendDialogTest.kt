package com.quavafen.callmodule.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SdkTestSupport

@RunWith(RobolectricTestRunner::class)
class OldUserCallShowRecommendDialogTest {

    /** The old-user dialog pages through the recommended themes; a chosen one opens its detail page, "others" asks for more. */
    @Test
    fun recommendedThemeOpensItsDetailPage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var reloads = 0
        val themes = listOf(ThemeData(id = "a", coverUrl = "a.png"), ThemeData(id = "b", coverUrl = "b.png"))
        OldUserCallShowRecommendDialog(themes, host, object : DialogClickListen {
            override fun reload() {
                reloads++
            }
        }).show("recommend")
        SdkTestSupport.await { host.supportFragmentManager.findFragmentByTag("recommend")?.view != null }
        val view = host.supportFragmentManager.findFragmentByTag("recommend")!!.requireView()
        val picker = view.findViewById<RecyclerView>(R.id.item_picker)
        picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        picker.layout(0, 0, 1080, 1000)
        picker.getChildAt(0).findViewById<View>(R.id.btn_dialog_old_user_call_show_recommend_ok).performClick()
        assertEquals(ThemeDetailAct::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        view.findViewById<View>(R.id.tv_dialog_old_user_call_show_recommend_reload).performClick()
        assertEquals(1, reloads)
    }
}
