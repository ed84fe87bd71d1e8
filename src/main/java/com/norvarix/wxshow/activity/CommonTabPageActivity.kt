package com.norvarix.wxshow.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.ui.fragment.ThemeListFragment

/** The common list page (the theme list) on a screen of its own; pageContent is the list's content, as the page takes it. */
@Route(path = "/wxshow/commonTabPageActivity")
class CommonTabPageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pageContent = intent.getIntExtra("pageContent", 0)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ThemeListFragment.createFragment("", pageContent, -1, ""))
                .commit()
        }
    }
}
