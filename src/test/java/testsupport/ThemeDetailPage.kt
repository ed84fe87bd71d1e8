package testsupport

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import org.junit.Assert.assertTrue

/** The detail page's list of themes, once the backend's themes are in it, laid out on a 480 x 800 screen. */
fun themeList(page: ThemeDetailAct): RecyclerView {
    val list = page.findViewById<RecyclerView>(R.id.recycler_view)
    assertTrue(SdkTestSupport.await { (list.adapter?.itemCount ?: 0) > 0 })
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 480, 800)
    return list
}
