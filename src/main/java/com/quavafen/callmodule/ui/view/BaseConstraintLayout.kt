package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * 视图基类
 * Contain:
 * @see "initBinding()"
 * @see "init()"
 *
 */
abstract class BaseConstraintLayout<V : ViewBinding> : ConstraintLayout {

    lateinit var binding: V

    /**
     * Creates the layout from code.
     * 
     * @param context The `context` parameter is an instance of the `Context` class, which represents the
     * environment or context in which the ConstraintLayout is being used. It provides access to various
     * resources and services within the Android framework.
     */
    constructor(context: Context) : super(context) {
        baseInit(context, null)
    }

    /**
     * Creates the layout with the given attributes.
     * 
     * @param context The context parameter is a reference to the current context of the application. It
     * is typically used to access resources, such as strings or colors, and to perform operations that
     * require a context, such as creating views or accessing system services.
     * @param attrs AttributeSet is a collection of attribute values that are read from the XML layout
     * file. It contains information about the attributes specified for the corresponding view or layout
     * in the XML file.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        baseInit(context, attrs)
    }

    /**
     * This is a constructor for a custom view class.
     * 
     * @param context The context parameter is a reference to the Android Context that this view is
     * associated with. It is typically used to access resources, such as strings or colors, and to
     * perform other operations that require a context.
     * @param attrs AttributeSet is a collection of attribute values that are defined in an XML layout
     * file. These attributes can be used to customize the behavior and appearance of a view.
     * @param defStyleAttr An integer that represents the default style attribute for the view. It is
     * used to determine the default style of the view if no style is explicitly specified in the layout
     * XML file.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        baseInit(context, attrs)
    }

    /**
     * The function initializes a binding, adds its root view to this layout filling it, and then
     * calls init with the provided context and attribute set.
     * 
     * @param context The `context` parameter is a reference to the current context of the application.
     * @param attrs AttributeSet passed on to init.
     */
    private fun baseInit(context: Context, attrs: AttributeSet?) {
        initBinding()
        addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        init(context, attrs)
    }

    /**
     * The function does nothing and serves as a placeholder for a function that can be overridden by
     * subclasses.
     */
    open fun initBinding() {
    }

    abstract fun getLayoutId(): Int

    abstract fun init(context: Context, attrs: AttributeSet?)
}
