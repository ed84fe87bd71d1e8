/*
 * Dialog that shows the DialogClearCallshowBinding layout with no view setup and sizes its window
 * to its content.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogClearCallshowBinding

class ClearCallShowDialog(
    context: Context
) : BindingDialog<DialogClearCallshowBinding>(context) {

    override fun initBinding() {
        binding = DialogClearCallshowBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the wrap-content size replaces the full width set there;
        // the area behind is dimmed by half.
        setWrapContent()
        for (i in 0 until 10) {
        }
    }
}
