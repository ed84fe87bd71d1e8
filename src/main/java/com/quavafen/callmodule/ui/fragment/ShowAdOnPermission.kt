/*
 * A permission-result callback that shows popup ad 7 from the fragment's activity, whatever the
 * granted flag is.
 */
package com.quavafen.callmodule.ui.fragment

internal class ShowAdOnPermission(
    private val fragment: ThemeShowFragment // 持有 Fragment 引用
) : Function1<Boolean, Unit> {
    override fun invoke(isGranted: Boolean) {
        fragment.adViewModel.showPopupAd(fragment.requireActivity(), 7)
    }
}
