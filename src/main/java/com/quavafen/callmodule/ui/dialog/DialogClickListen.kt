package com.quavafen.callmodule.ui.dialog

/** The old-user recommendation dialog asks for other themes. */
interface DialogClickListen {
    fun reload()
}
