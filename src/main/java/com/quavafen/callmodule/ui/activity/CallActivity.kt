package com.quavafen.callmodule.ui.activity

import android.content.Intent
import android.os.Bundle
import android.telecom.Call
import android.telecom.PhoneAccountHandle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallAudioManager
import com.quavafen.callmodule.ui.adapter.PhoneSelectAdapter
import com.quavafen.callmodule.ui.fragment.DialFragment
import com.quavafen.callmodule.ui.fragment.InCallFragment
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The call screen of the app as the phone app (CallService, CallAudioManager start it): the
 * incoming call's InCallFragment while the call rings, DialFragment once it is dialled or
 * answered, the choice of the SIM when the call waits for one; it closes when the call is gone.
 */
class CallActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        setContentView(R.layout.activity_call)
        EventBus.getDefault().register(this)
        showCall()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showCall()
    }

    private fun showCall() {
        val call = CallAudioManager.getInstance().activeCall
        if (call == null) {
            finish()
            return
        }
        val fragment = if (call.state == Call.STATE_RINGING) InCallFragment() else DialFragment()
        supportFragmentManager.beginTransaction().replace(R.id.call_container, fragment).commitAllowingStateLoss()
        if (call.state == Call.STATE_SELECT_PHONE_ACCOUNT) {
            selectPhoneAccount(call)
        }
    }

    private fun selectPhoneAccount(call: Call) {
        val accounts = call.details.intentExtras
            ?.getParcelableArrayList<PhoneAccountHandle>(Call.AVAILABLE_PHONE_ACCOUNTS) ?: return
        val dialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_phone_select, null)
        val adapter = PhoneSelectAdapter(accounts, this)
        adapter.setOnItemClickListener { position ->
            call.phoneAccountSelected(accounts[position], false)
            dialog.dismiss()
        }
        view.findViewById<RecyclerView>(R.id.rv_phone).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(FinishCallClickListener(this, dialog))
        dialog.setContentView(view)
        dialog.show()
    }

    /** CallService's word that a call is gone (3). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEvent(event: MessageEvent) {
        if (event.what == 3) {
            finish()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
