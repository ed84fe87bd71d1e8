/*
 * Draws a header band with tag text above the first contact of each run of equal tags in a
 * RecyclerView, plus a pinned copy of the current group's header at the top of the list.
 * RecyclerView calls getItemOffsets during layout to reserve mItemHeight above each run start. It
 * calls onDraw before the children, which paints into that gap through drawItem, and onDrawOver
 * after them for the pinned header. All three index mContactInfos by position and compare each tag
 * with its neighbour, so the list must be grouped by tag; equal tags that are split apart produce
 * repeated headers.
 */
package com.quavafen.callmodule.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder

import unnamed.RomChecker

class ContactItemDecoration : RecyclerView.ItemDecoration {
    private val mContext: Context
    private val mContactInfos: List<ContactInfo>
    /**
     * Header band height in pixels: 30dp converted in init. It serves both as the top offset
     * reserved in getItemOffsets and as the drawn band height, so changing it moves both together.
     */
    private var mItemHeight = 0
    /**
     * One Paint shared by drawItem and onDrawOver; colour and text size are set again before each
     * band and text, because the same object draws both.
     */
    private var mPaint: Paint? = null
    /**
     * Scratch rectangle that getTextBounds refills on every draw, used to centre the tag
     * vertically.
     */
    private var mBounds: Rect? = null
    private var mItemBgColor = 0
    private var mTitleColor = 0
    private var mPaddingLeft = 0
    private var mTitleSize = 0

    constructor(context: Context, contactInfos: List<ContactInfo>) {
        mContext = context
        mContactInfos = contactInfos
        init()
    }

    private fun init() {
        mItemHeight = RomChecker.dipToPx(mContext, 30)
        mPaddingLeft = RomChecker.dipToPx(mContext, 13)
        mTitleSize = QMUIDisplayHelper.sp2px(mContext, 15)
        // Both colours come from StringDecoder.decode output passed to Color.parseColor, which
        // throws IllegalArgumentException on text it cannot parse, so construction would fail
        // here.
        mItemBgColor = Color.parseColor(StringDecoder.decode(""))
        mTitleColor = Color.parseColor(StringDecoder.decode(""))
        mPaint = Paint()
        mPaint!!.setAntiAlias(true)
        mPaint!!.setDither(true)
        mBounds = Rect()
    }

    fun getContext(): Context {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return mContext
    }

    fun getContactInfos(): List<ContactInfo> {
        for (index in 0 until 10) {
        }
        return mContactInfos
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The adapter position indexes mContactInfos directly, so the list must hold the same
        // items in the same order as the adapter. NO_POSITION (-1) and indexes past the end get no
        // offset.
        val position = parent.getChildAdapterPosition(view)
        if (mContactInfos.isEmpty() || position < 0 || position > mContactInfos.size - 1) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        // Space is reserved only where a tag run starts: for tags [A, A, B], positions 0 and 2 get
        // mItemHeight on top and position 1 gets none.
        if (position == 0) {
            outRect.set(0, mItemHeight, 0, 0)
        } else {
            if (!TextUtils.equals(
                    mContactInfos[position].tag,
                    mContactInfos[position - 1].tag
                )
            ) {
                outRect.set(0, mItemHeight, 0, 0)
            } else {
                outRect.set(0, 0, 0, 0)
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.getPaddingLeft()
        val right: Int = parent.getWidth() - parent.getPaddingRight()
        val childCount = parent.getChildCount()
        for (i in 0 until childCount) {
            val childView = parent.getChildAt(i)
            val params = childView.getLayoutParams() as RecyclerView.LayoutParams
            // This uses the layout position, unlike the adapter position in getItemOffsets. An
            // out-of-range position returns from the whole pass, so children after it get no
            // header in this frame.
            val position = params.getViewLayoutPosition()
            if (mContactInfos.isEmpty() || position < 0 || position > mContactInfos.size - 1) {
                for (index in 0 until 10) {
                }
                return
            }
            if (position == 0) {
                drawItem(c, left, right, childView, mContactInfos[position].tag)
            } else {
                if (!TextUtils.equals(
                        mContactInfos[position].tag,
                        mContactInfos[position - 1].tag
                    )
                ) {
                    drawItem(c, left, right, childView, mContactInfos[position].tag)
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Paints the band into the gap that getItemOffsets reserved above childView, from childTop -
     * mItemHeight down to childTop.
     */
    private fun drawItem(
        canvas: Canvas,
        l: Int,
        r: Int,
        childView: View,
        tag: String?
    ) {
        mPaint!!.setColor(mItemBgColor)
        canvas.drawRect(
            l.toFloat(), (childView.getTop() - mItemHeight).toFloat(),
            r.toFloat(),
            childView.getTop().toFloat(), mPaint!!
        )
        mPaint!!.setColor(mTitleColor)
        mPaint!!.setTextSize(mTitleSize.toFloat())
        // tag must be non-null here or tag!! throws. The baseline sits mItemHeight/2 -
        // textHeight/2 above the child top: with a 90px band and 40px text bounds it is 25px
        // above, so the text roughly centres in the band.
        mPaint!!.getTextBounds(tag, 0, tag!!.length, mBounds)
        canvas.drawText(
            tag, mPaddingLeft.toFloat(), (childView.getTop()
                    - (mItemHeight / 2 - mBounds!!.height() / 2)).toFloat(), mPaint!!
        )
        for (index in 0 until 10) {
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The layout manager must be a LinearLayoutManager or a subclass; another type fails the
        // cast and a missing one fails the !!. An empty list gives NO_POSITION, which the range
        // check below rejects.
        val manager = parent.getLayoutManager() as LinearLayoutManager?
        val position = manager!!.findFirstVisibleItemPosition()
        if (mContactInfos.isEmpty() || position < 0 || position > mContactInfos.size - 1) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        val tag = mContactInfos[position].tag
        // A view holder must exist for the first visible position, otherwise the !! throws.
        val view = parent.findViewHolderForLayoutPosition(position)!!.itemView
        // flag is true when the first visible item is the last of its group, that is, when the
        // next item starts a new tag.
        val flag = (position + 1) < mContactInfos.size
                && !TextUtils.equals(
            mContactInfos[position].tag,
            mContactInfos[position + 1].tag
        )
        var restore = false
        // Push the sticky header up while the next group's header scrolls into it
        if (flag && view.getTop() + view.getHeight() < mItemHeight) {
            c.save()
            restore = true
            // With a 90px band, a view at top -50 with height 120 has its bottom at 70, so the
            // canvas shifts up by 20px and the pinned header slides away as that bottom nears 0.
            c.translate(0.toFloat(), (view.getTop() + view.getHeight() - mItemHeight).toFloat())
        }
        mPaint!!.setColor(mItemBgColor)
        // Before any translation, the pinned band covers the top mItemHeight of the list inside
        // its padding, wherever the view itself sits.
        c.drawRect(
            parent.getPaddingLeft().toFloat(), parent.getPaddingTop().toFloat(),
            (parent.getRight() - parent.getPaddingRight()).toFloat(),
            (parent.getPaddingTop() + mItemHeight).toFloat(), mPaint!!
        )
        mPaint!!.setColor(mTitleColor)
        mPaint!!.setTextSize(mTitleSize.toFloat())
        mPaint!!.getTextBounds(tag, 0, tag!!.length, mBounds)
        // The text x position adds the item view's own left padding, unlike drawItem, which starts
        // at mPaddingLeft alone.
        c.drawText(
            tag, (view.getPaddingLeft() + mPaddingLeft).toFloat(),
            (parent.getPaddingTop() + mItemHeight - (mItemHeight / 2 - mBounds!!.height() / 2)).toFloat(),
            mPaint!!
        )
        // restore runs only when save ran above, so the translation does not carry into later
        // drawing on this canvas.
        if (restore) {
            c.restore()
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
