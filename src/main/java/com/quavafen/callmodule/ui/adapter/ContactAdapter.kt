/*
 * Binds ContactInfo rows in one of two layouts, chosen by the type given to newInstance. The
 * modify layout shows name, number and state, and its button finishes the host activity. The
 * select layout flips each row's select flag on tap and recolours its texts. newInstance writes
 * the type and activity into companion fields before it constructs the adapter, and the instance
 * fields copy them while it initialises, so each adapter keeps the values of the call that built
 * it. The optional click listener hears row taps in both modes.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder

class ContactAdapter : BaseQuickAdapter<ContactInfo, BaseViewHolder> {

    /**
     * Optional: both bind paths check isInitialized first, so leaving it unset only skips the
     * callback.
     */
    lateinit var mOnItemClickListener: BaseQuickAdapter.OnItemClickListener

    // this adapter's own type and activity, as newInstance set them when it was made
    private val type = mType
    private val activity = mActivity

    companion object {
        // Shared by every instance; set by newInstance
        @SuppressLint("StaticFieldLeak")
        private lateinit var mActivity: Activity
        private var mType = 0

        /**
         * Only MODIFY (1) picks item_contact_modify; SELECT (0) and any other value, such as 5,
         * pick item_contact_select. Data is copied into a new mutable list.
         */
        fun newInstance(data: List<ContactInfo>, type: Int, activity: Activity): ContactAdapter {
            mActivity = activity
            mType = type
            if (mType == Type.MODIFY) {
                return ContactAdapter(R.layout.item_contact_modify, data.toMutableList())
            }
            return ContactAdapter(R.layout.item_contact_select, data.toMutableList())
        }
    }

    interface Type {
        companion object {
            const val SELECT = 0
            const val MODIFY = 1
        }
    }


    constructor(layoutResId: Int, data: MutableList<ContactInfo>?) : super(layoutResId, data)

    /**
     * Uses the type captured at construction; every value other than MODIFY binds as select.
     */
    override fun convert(holder: BaseViewHolder, item: ContactInfo) {
        if (type == Type.MODIFY) {
            convertModify(holder, item)
        } else {
            convertSelect(holder, item)
        }
    }

    private fun convertModify(helper: BaseViewHolder, item: ContactInfo) {
        val tvName = helper.getView(R.id.tv_name) as TextView
        val tvPhone = helper.getView(R.id.tv_phone_number) as TextView
        val tvState = helper.getView(R.id.tv_state) as TextView
        val btnModify = helper.getView(R.id.btn_modify) as TextView

        tvName.text = item.name
        tvPhone.text = item.phoneNum
        // State 1 shows the item's theme; any other state shows a decoded constant.
        tvState.text = if (item.state == 1) item.theme else StringDecoder.decode("")
        btnModify.text = StringDecoder.decode(if (item.state == 1) "" else "")
        // Finishes the activity held by this adapter, and the item listener is not called.
        btnModify.setOnClickListener {
            activity.finish()
        }
        helper.itemView.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so it follows
            // later inserts or removals.
            if (::mOnItemClickListener.isInitialized) {
                mOnItemClickListener.onItemClick(this, helper.itemView, helper.adapterPosition)
            }
        }
    }

    private fun convertSelect(helper: BaseViewHolder, item: ContactInfo) {
        // Decoded and parsed on every bind; parseColor throws IllegalArgumentException if the
        // decoded text is not a colour.
        val colorNormalSkin = Color.parseColor(StringDecoder.decode("EnJ+AgEBBgQG"))
        val colorNormalVip = Color.parseColor(StringDecoder.decode("EnJ+BwUEAgEC"))
        val colorSelected = Color.parseColor(StringDecoder.decode("EnJ+BnMAdXBx"))

        val tvName = helper.getView(R.id.tv_name) as TextView
        val tvPhone = helper.getView(R.id.tv_phone_number) as TextView
        val tvState = helper.getView(R.id.tv_state) as TextView
        val ivSelect = helper.getView(R.id.iv_select) as ImageView

        tvName.text = item.name
        tvPhone.text = item.phoneNum
        tvState.text = if (item.state == 1) item.theme else StringDecoder.decode("")

        // The icon's selected state mirrors the flag; when selected, all three texts share one
        // colour, otherwise name and number/state use two different colours.
        ivSelect.isSelected = item.select
        tvName.setTextColor(if (item.select) colorSelected else colorNormalSkin)
        tvPhone.setTextColor(if (item.select) colorSelected else colorNormalVip)
        tvState.setTextColor(if (item.select) colorSelected else colorNormalVip)

        helper.itemView.setOnClickListener {
            // Flips the model flag before the listener runs, so the listener sees the new value;
            // notifyItemChanged then rebinds the row to refresh icon and colours.
            item.select = !item.select
            if (::mOnItemClickListener.isInitialized) {
                mOnItemClickListener.onItemClick(this, helper.itemView, helper.adapterPosition)
            }
            notifyItemChanged(helper.adapterPosition)
        }
    }

}
