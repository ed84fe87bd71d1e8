/*
 * Draws a vertical column of index labels and turns touches on it into list scrolls. Construction
 * reads text size and colour from attributes, fills the label list and builds the paint.
 * onMeasure, onSizeChanged and onDraw then split the height into equal rows, one label per row. A
 * touch maps its y position to a row, shows that label in the toast view for a second and scrolls
 * the layout manager to the first contact whose tag equals the label. setToastView,
 * setLayoutManager and setDataSource must all be called before the first touch, because the touch
 * path reads all three.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import callshow.common.util.PinyinUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder
import unnamed.RomChecker

class IndexBar : View {
    /**
     * Labels shown in the bar from top to bottom; initData copies them into mIndexDatas, and that
     * order decides which row maps to which label.
     */
    private val INDEX_STRING = arrayOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    private var mTextColor = 0
    private var mTextSize = 0

    /**
     * index data
     */
    private lateinit var mIndexDatas:MutableList<String>
    /**
     * Height of one label row, set in onSizeChanged and shared by onDraw for placing text and by
     * onTouchEvent for mapping y to a row.
     */
    private var mIndexH = 0
    private var mIndexW = 0
    private var mWidth = 0
    private var mHeight = 0

    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Sorted copy made by sortData; getPositionByIndex returns indexes into this list and passes
     * them to the layout manager unchanged.
     */
    private lateinit var mContactThemeList: List<ContactInfo>

    /**
     * Set in initData from dp values; onMeasure adds the top and bottom values to every row's
     * height.
     */
    private var mIndexPaddingTop = 0
    private var mIndexPaddingBottom = 0
    private var mIndexPaddingLeft = 0
    private var mIndexPaddingRight = 0

    private lateinit var mPaint: Paint

    /**
     * toast
     */
    private lateinit var mToastView: TextView
    private val indexBounds= Rect()

    /**
     * Bound to the main looper so the delayed hide of the toast view runs on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Linear scan that returns the first contact whose tag equals the label, or -1 when none does.
     */
    private fun getPositionByIndex(index:String):Int{
        for (i in mContactThemeList.indices){
            val contactTheme = mContactThemeList[i]
            if(android.text.TextUtils.equals(index,contactTheme.tag)) return i
        }
        return -1
    }

    /**
     * init
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        // With a null context no attributes are read, so text size and colour stay 0.
        if (context != null){
            val aa= context.obtainStyledAttributes(attrs, R.styleable.IndexBar)
            val count = aa.indexCount

            // getIndex walks only the attributes actually set, so an attribute left out keeps its
            // field at 0.
            for (i in 0 until count){
                val attr = aa.getIndex(i)
                if (attr == R.styleable.IndexBar_bar_textSize){
                    mTextSize = aa.getDimensionPixelSize(attr, RomChecker.dpToPx(this.context, 12))
                }else if (attr == R.styleable.IndexBar_bar_textColor){
                    mTextColor = aa.getColor(attr, Color.BLACK)
                }
            }

            // The typed array must be recycled after use.
            aa.recycle()
        }

        initData()
        // Runs after the attribute loop, so the paint picks up the size and colour just read.
        initPaint()
    }

    /**
     * init data
     */
    private fun initData() {
        mIndexDatas=ArrayList()
        mIndexDatas.addAll(INDEX_STRING)
        mIndexPaddingTop = RomChecker.dpToPx(context, 5)
        mIndexPaddingBottom = RomChecker.dpToPx(context, 5)
        mIndexPaddingLeft = RomChecker.dpToPx(context, 1)
        mIndexPaddingRight = RomChecker.dpToPx(context, 1)
    }

    /**
     * init
     */
    private fun initPaint() {
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.textSize = mTextSize.toFloat()
        mPaint.color = mTextColor
    }

    /**
     * @param tag index shown in the toast view for one second
     */
    private fun showToastView(tag: String) {
        //每次都设置之前清除掉回调
        mHandler.removeCallbacksAndMessages(null)
        // Clearing pending callbacks first means a new label picked within the second restarts the
        // timer instead of being hidden early by an older post.
        mToastView.visibility=VISIBLE
        mToastView.text=tag
        mHandler.postDelayed({
            mToastView.visibility=GONE
        }, 1000)
    }

    /**
     * The caller's list is not kept; sortData replaces it with a sorted copy.
     */
    fun setDataSource(source: List<ContactInfo>) {
        mContactThemeList=source
        sortData(mContactThemeList)
    }

    /**
     * set layoutmanager
     * @param layoutManager
     */
    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        mLayoutManager=layoutManager
    }

    /**
     * tag for toast
     */
    fun setToastView(toastView: TextView) {
        mToastView=toastView
    }

    /**
     * sort data
     * @param data
     */
    private fun sortData(data: List<ContactInfo>) {
        // PinyinUtil converts each name and takes its first letter as the sort key; keys are
        // recomputed on every comparison.
        mContactThemeList = data.sortedWith(Comparator<ContactInfo> { o1, o2 ->
            var pinyin1=PinyinUtil.toPinyin(o1.name)
            var pinyin2=PinyinUtil.toPinyin(o2.name)
            var tag1=PinyinUtil.getFirstLetter(pinyin1)
            var tag2=PinyinUtil.getFirstLetter(pinyin2)
            // A key equal to the decoded marker sorts after every other key; two marker keys, or
            // two ordinary keys, fall through to plain string comparison.
            if (TextUtils.equals(tag1,StringDecoder.decode(""))&&!TextUtils.equals(tag2,StringDecoder.decode(""))) return@Comparator 1//返回>0 升序排列//前面大
            if (!TextUtils.equals(tag1,StringDecoder.decode(""))&&TextUtils.equals(tag2,StringDecoder.decode(""))) return@Comparator -1
            return@Comparator tag1.compareTo(tag2)
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var mTop = paddingTop
        for (i in 0 until mIndexDatas.size) {
            val text: String = mIndexDatas[i]
            mPaint.getTextBounds(text, 0, text.length, indexBounds)
            val fontMetrics = mPaint.fontMetrics
            // Centres text vertically in its row: with mIndexH 40, fontMetrics.top -28 and bottom
            // 7, (40 - 7 + 28) / 2 gives 30 after truncation, so row 2 with paddingTop 0 is drawn
            // at y = 0 + 80 + 30 = 110.
            val baseLineHtml = ((mIndexH - fontMetrics.bottom - fontMetrics.top) / 2).toInt()
            // Centres each label in the full view width, not the width inside the paddings.
            val startX = ((mWidth - indexBounds.width()) / 2).toFloat()
            val startY = (mTop + i * mIndexH + baseLineHtml).toFloat()
            canvas.drawText(text, startX, startY, mPaint)
        }
    }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var widthNeed = 0
        var heightNeed = 0

        for (i in mIndexDatas.indices) {
            val text: String = mIndexDatas[i]
            mPaint.getTextBounds(text, 0, text.length, indexBounds)
            // Keeps the widest and tallest label bounds so that every row gets the same size.
            widthNeed = Math.max(widthNeed, indexBounds.width())
            heightNeed = Math.max(heightNeed, indexBounds.height())
        }
        widthNeed += paddingLeft
        widthNeed += paddingRight
        heightNeed = heightNeed + mIndexPaddingTop + mIndexPaddingBottom
        // Example: tallest label 30 px plus 10 px top and 10 px bottom gives 50 px per row,
        // multiplied by the number of labels.
        heightNeed *= mIndexDatas.size
        // Only AT_MOST shrinks to the needed size; EXACTLY and UNSPECIFIED both take the size from
        // the spec.
        setMeasuredDimension(
            if (widthMode == MeasureSpec.AT_MOST) Math.min(widthNeed, widthSize) else widthSize,
            if (heightMode == MeasureSpec.AT_MOST) Math.min(heightNeed, heightSize) else heightSize
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        val drawAbleHeight = h - paddingTop - paddingBottom
        // Integer division: a drawable height of 610 with 20 labels gives rows of 30, leaving 10
        // px unused at the bottom.
        mIndexH = drawAbleHeight / mIndexDatas.size
        mIndexW = mWidth - paddingLeft - paddingRight
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Example: y 95, paddingTop 5 and mIndexH 30 give (95 - 5) / 30 = 3; results
                // outside the list are clamped to the first or last row.
                var index = ((event.y - paddingTop) / mIndexH).toInt()
                if (index < 0) {
                    index = 0
                }
                if (index >= mIndexDatas.size) {
                    index = mIndexDatas.size - 1
                }
                mIndexTouchListener.onIndexTouch(index)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mIndexTouchListener.onMotionEnd()
        }
        // Returning true for every event keeps the MOVE and UP events of the gesture coming to
        // this view.
        return true
    }

    private val mIndexTouchListener: OnIndexTouchListener = object : OnIndexTouchListener {
        override fun onIndexTouch(index: Int) {
            val tag: String = mIndexDatas[index]
            showToastView(tag)
            val position = getPositionByIndex(tag)
            // -1 from a label with no matching contact, or a position beyond itemCount, leaves the
            // list where it is.
            if (position < 0 || position >= mLayoutManager.itemCount) {
                //不移动
            } else {
                //说明:
                //1：第一个参数代表要滚动到的位置
                mLayoutManager.scrollToPositionWithOffset(position, 0)
            }
        }

        // Does nothing; the toast view is hidden only by the delayed post in showToastView.
        override fun onMotionEnd() {
        }
    }

    /**
     * Receives a clamped row index while a finger is down or moving, and a single call when the
     * gesture ends or is cancelled.
     */
    interface OnIndexTouchListener {
        fun onIndexTouch(index: Int)

        fun onMotionEnd()
    }

}
