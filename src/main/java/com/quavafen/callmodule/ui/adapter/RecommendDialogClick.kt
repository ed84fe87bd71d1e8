package com.quavafen.callmodule.ui.adapter

/** A recommended theme of the old-user dialog was chosen. */
interface RecommendDialogClick {
    fun enter()
}
