/*
 * Binds Banner items to a card. The card loads its image from item.bg and shows the badge only
 * when item.badge is true. Tapping the root container opens a route through ARouter and records a
 * tracking event. Both the route's int extra and the event value depend on item.type.
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.util.SettingsStore
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.base.ext.hideView
import com.quavafen.base.ext.showView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.Banner
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.image.api.load

class MainBannerAdapter : BaseQuickAdapter<Banner, BaseViewHolder> {

    constructor(list: List<Banner>) : super(R.layout.item_main_banner, list)

    override fun convert(helper: BaseViewHolder?, item: Banner?) {
        // Either argument may be null here, and then nothing is bound.
        if (helper == null || item == null) return

        val ivBanner = helper.getView(R.id.item_iv_banner) as ImageView
        ivBanner.load {
            source(item.bg)
        }
        val ivBadge = helper.getView<View>(R.id.item_iv_badge)
        if (item.badge) {
            ivBadge.showView()
        } else {
            ivBadge.hideView()
        }

        val root = helper.getView<ConstraintLayout>(R.id.root_container)
        // The safe call skips the click listener if getView returns null.
        root?.setOnClickListener {
            // Type 0 sends extra 1 and any other type sends 2; the tracking value is chosen
            // between two decoded strings the same way.
            ARouter.getInstance().build(StringDecoder.decode(""))
                    .withInt(StringDecoder.decode(""), if (item.type == 0) 1 else 2).navigation()
            SettingsStore.track(StringDecoder.decode(""), if (item.type == 0) {
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
            })
        }

    }

}
