/*
 * A FrameLayout action bar that inflates one layout holding a back image, a title text and a
 * right-hand action text, then forwards each setter to one of those child views. Every constructor
 * calls init, so the three lateinit fields are set before any setter can run. Replacing the title
 * or back button view through its setter only swaps the reference the later setters use; the view
 * shown in the layout stays the one that was inflated.
 */
package com.quavafen.callmodule.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R

/**
 * 通用actionBar
 */
class CommonActionBar : FrameLayout {
    @SuppressLint("InflateParams")
    private fun init() {
        // No parent is passed, so the attributes on the layout's root are not applied; addView
        // then attaches it as this bar's child.
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_common_action, null)
        addView(view)
        // findViewById searches the just-added child, so these ids must exist in the inflated
        // layout.
        mBackButton = findViewById(R.id.iv_back)
        mTitle = findViewById(R.id.tv_coin_tip)
        mActionRight = findViewById(R.id.btn_action_right)
    }

    private lateinit var mBackButton: ImageView
    private lateinit var mTitle: TextView
    private lateinit var mActionRight: TextView

    /**
     * Assigning a new ImageView redirects later setBackButtonImg and setBackButtonOnClickListener
     * calls to it, without adding it to this bar.
     */
    var backButton: ImageView
        get() = mBackButton
        set(value) {
            mBackButton = value
        }

    val title: TextView
        get() = mTitle

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }


    /**
     * 设置标题
     * @param title 标题
     */
    fun setTitle(title: String?) {
        mTitle.text = title
    }

    /**
     * 设置标题
     * @param title 标题
     */
    fun setTitle(title: TextView) {
        // After this, setTitle(String) and setTextColor write to the given view, while the
        // inflated title stays on screen unchanged.
        this.mTitle = title
    }

    fun setBackButtonImg(resourceId: Int) {
        mBackButton.setImageResource(resourceId)
    }


    /**
     * 设置actionBar右侧按钮的背景
     * @param resId 背景ID
     */
    fun setActionBg(resId: Int) {
        mActionRight.setBackgroundResource(resId)
    }

    /**
     * 设置actionBar右侧按钮是否可见
     * @param visible 是否可见
     */
    fun setActionVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        mActionRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 设置actionBar右侧按钮名称
     * @param actionName 按钮名称
     */
    fun setActionName(actionName: String) {
        mActionRight.text = actionName
    }

    /**
     * 设置actionBar右侧按钮的监听事件
     * @param onClickListener actionBar右侧按钮的监听事件
     */
    fun setActionButtonOnClickListener(onClickListener: OnClickListener?) {
        // Passing null removes any listener set earlier.
        mActionRight.setOnClickListener(onClickListener)
    }

    /**
     * Takes a resolved color int, not a color resource id.
     */
    fun setActionColor(color: Int) {
        mActionRight.setTextColor(color)
    }

    /**
     * 设置返回按钮的点击监听
     * @param onClickListener 点击监听
     */
    fun setBackButtonOnClickListener(onClickListener: OnClickListener) {
        mBackButton.setOnClickListener(onClickListener)
    }


    /**
     * 设置标题字体颜色
     * @param color 颜色值
     */
    fun setTextColor(color: Int) {
        mTitle.setTextColor(color)
    }
}
