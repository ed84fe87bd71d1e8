package com.quavafen.callmodule.ui.adapter

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The contact list of the "modify" screen, bound through the BRVAH stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContactAdapterTest {

    private fun contact(id: String, name: String, state: Int, theme: String) =
        ContactInfo(id, name, "1380000$id", theme, state, false, "", "")

    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun modifyRowsShowEachContactAndReportClicksByPosition() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = ContactAdapter.newInstance(
            listOf(contact("1", "Ann", 1, "Aurora"), contact("2", "Bob", 0, "Dunes")),
            ContactAdapter.Type.MODIFY, activity
        )
        val clicked = mutableListOf<Int>()
        adapter.mOnItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position -> clicked += position }
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        layOut(list)

        val first = list.getChildAt(0)
        val second = list.getChildAt(1)
        assertEquals("Ann", text(first, R.id.tv_name))
        assertEquals("13800001", text(first, R.id.tv_phone_number))
        // a saved contact (state 1) shows its theme, an unsaved one does not
        assertEquals("Aurora", text(first, R.id.tv_state))
        assertEquals("", text(second, R.id.tv_state))

        second.performClick()
        assertEquals(listOf(1), clicked)

        // a select list made meanwhile keeps its own type: these rows still bind as modify rows
        ContactAdapter.newInstance(emptyList(), ContactAdapter.Type.SELECT,
            Robolectric.buildActivity(Activity::class.java).setup().get())

        // the screen swaps in a new list: rows rebind to it
        adapter.setNewData(mutableListOf(contact("3", "Cy", 1, "Neon")))
        layOut(list)
        assertEquals(1, list.childCount)
        assertEquals("Neon", text(list.getChildAt(0), R.id.tv_state))

        list.getChildAt(0).findViewById<View>(R.id.btn_modify).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
