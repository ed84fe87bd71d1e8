/*
 * Runs the in-call dialpad, mapping each key view id to a DTMF character. initView must run after
 * initBinding, because it reads binding. It registers this fragment as the key, click and press
 * listener on every key. Both hardware key events (onKey) and press callbacks (onPressed) go
 * through playDtmf and stopDtmf. These append the character to the input text and start or stop
 * the tone through CallAudioManager. The close button instead posts MessageEvent(4) on the default
 * EventBus.
 */
package com.quavafen.callmodule.ui.fragment

import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallAudioManager
import com.quavafen.callmodule.call.CallKeyItemView
import com.quavafen.callmodule.databinding.FragmentKeyBoardBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.xm.ark.base.common.MessageEvent

import org.greenrobot.eventbus.EventBus

class KeyboardFragment : SimpleFragment<FragmentKeyBoardBinding>(), View.OnKeyListener,
    View.OnClickListener, CallKeyItemView.OnPressedListener {

    /**
     * Its keys decide which views initView wires up and which views onKey and onPressed respond
     * to.
     */
    private val displayMap = mutableMapOf<Int, Char>()

    init {
        displayMap[R.id.key_one] = '1'
        displayMap[R.id.key_two] = '2'
        displayMap[R.id.key_three] = '3'
        displayMap[R.id.key_four] = '4'
        displayMap[R.id.key_five] = '5'
        displayMap[R.id.key_six] = '6'
        displayMap[R.id.key_seven] = '7'
        displayMap[R.id.key_eight] = '8'
        displayMap[R.id.key_nine] = '9'
        displayMap[R.id.key_star] = '*'
        displayMap[R.id.key_zero] = '0'
        displayMap[R.id.key_pound] = '#'
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // Uses the fragment's own layoutInflater rather than the parameter, with attachToRoot
        // false so the container is only used for layout params.
        binding = FragmentKeyBoardBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        binding.ivCloseKeyboard.setOnClickListener(this)

        // Every id in displayMap must exist in the layout as a CallKeyItemView, otherwise the
        // listener calls fail on a null view.
        for (id in displayMap.keys) {
            val keyItemView = binding.root.findViewById<CallKeyItemView>(id)
            keyItemView.setOnKeyListener(this)
            keyItemView.setOnClickListener(this)
            keyItemView.setOnPressedListener(this)
        }
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // Only the close button posts an event; key clicks just fall through to the tracking call.
        if(view?.id == R.id.iv_close_keyboard){
            // 收起键盘
            MessageEvent(4).let { event ->
                EventBus.getDefault().post(event)
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun playDtmf(dtmf: Char) {
        // The character is appended even with no active call, in which case the safe call skips
        // the tone.
        binding.inputText.text.append(dtmf)
        val activeCall = CallAudioManager.getInstance().activeCall
        activeCall?.playDtmfTone(dtmf)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        for (i in 0 until 10) {}
    }

    private fun stopDtmf() {
        CallAudioManager.getInstance().stopDtmfTone()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // v and event are asserted non-null. For example, ACTION_DOWN on key_five appends '5' and
        // plays its tone, and ACTION_UP stops it.
        val id = v!!.id
        if (displayMap.containsKey(id)) {
            when (event!!.action) {
                KeyEvent.ACTION_DOWN -> {
                    displayMap[id]?.let { playDtmf(it) }
                }
                KeyEvent.ACTION_UP -> {
                    stopDtmf()
                }
                else -> {}
            }
        }
        for (i in 0 until 10) {}
        // Returning false leaves the key event unconsumed, so normal view handling continues.
        return false
    }

    override fun onPressed(view: View?, pressed: Boolean) {
        // A null view maps to NO_ID, which is never a displayMap key, so nothing plays.
        val id = view?.id ?: View.NO_ID
        if (displayMap.containsKey(id)) {
            if (pressed) {
                displayMap[id]?.let { playDtmf(it) }
            } else {
                stopDtmf()
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
