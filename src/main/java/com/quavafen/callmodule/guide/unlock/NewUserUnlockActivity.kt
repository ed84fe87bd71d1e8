/*
 * Unlock guide page: it starts a count-down in its view model, writes each count value into the
 * count-down label, and when the second callback runs hides that label's layout and passes a
 * result to resultView. Two observers watch the view model's ad-loading and unlocked states. Both
 * clickable labels record a click and cancel the count-down. The binding is always the
 * ActivityNewUserUnlockBinding built in getBinding, which is why every cast to that type holds.
 */
package com.quavafen.callmodule.guide.unlock

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.base.ext.unVisible
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityNewUserUnlockBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.trackPopClick
import unnamed.trackPopShow

@Route(path = "/guide/NewUserUnlockActivity")
class NewUserUnlockActivity : AbstractActivity<ViewBinding>(), View.OnClickListener {

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes while the page
     * stays open.
     */
    private val viewModel: NewUserUnlockViewModel by viewModels()

    companion object {
        const val ZERO = 0
    }

    override fun getBinding(
        inflater: LayoutInflater
    ): ViewBinding = ActivityNewUserUnlockBinding.inflate(inflater)

    override fun initData() {

        viewModel.adLoading.observe(this, NewUserUnlockObserver)

        viewModel.unlocked.observe(this, UnlockDialogObserver(this))

        // The first callback gets the current count value and puts it between two decoded strings;
        // the second hides the count-down layout and shows a result.
        viewModel.startCountDown({
            // 倒计时
            (binding as ActivityNewUserUnlockBinding).tvCountDown.text =
                StringDecoder.decode("") + it + StringDecoder.decode("")
        }, {
            (binding as ActivityNewUserUnlockBinding).layoutCountDown.unVisible()
            (binding as ActivityNewUserUnlockBinding).resultView.showResult(StringDecoder.decode(""))
        })
    }

    /**
     * No super call, so the back key does not finish this page.
     */
    override fun onBackPressed() {

    }

    override fun initView() {
        trackPopShow(StringDecoder.decode(""))
        GuideManager.launchFlag = false
        // Clears the decor padding on all four sides so the content can reach the window edges.
        window.decorView.setPadding(ZERO, ZERO, ZERO, ZERO)
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        (binding as ActivityNewUserUnlockBinding).tvCountDown.setOnClickListener(this)
        (binding as ActivityNewUserUnlockBinding).tvCancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both labels do the same thing: log a click, then stop the count-down.
            R.id.tv_count_down -> {
                trackPopClick(StringDecoder.decode(""), StringDecoder.decode(""))
                viewModel.cancelCountDown()
            }
            R.id.tv_cancel -> {
                trackPopClick(StringDecoder.decode(""), StringDecoder.decode(""))
                viewModel.cancelCountDown()
            }
        }
    }
}
