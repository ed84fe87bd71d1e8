/*
 * Shows the screen for a call in progress. initView puts an InCallMenuFragment into
 * inCallContainer, fills the name and location texts from CallAudioManager's current address, and
 * wires the hang-up button. The fragment subscribes to the default EventBus from onCreate until
 * onDestroy. onCallEvent runs on the main thread and updates the same views, or swaps child
 * fragments in inCallContainer, depending on MessageEvent.what. Because registration spans
 * onCreate to onDestroy, events can reach onCallEvent outside the window in which the view is on
 * screen.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallAudioManager
import com.quavafen.callmodule.databinding.FragmentDialBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.PermissionGroups
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DialFragment : SimpleFragment<FragmentDialBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter;
        // false means the root is not attached to container here.
        binding = FragmentDialBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("")
    override fun initView() {
        // 子菜单容器
        childFragmentManager.beginTransaction().replace(R.id.inCallContainer, InCallMenuFragment(), StringDecoder.decode("")).commitAllowingStateLoss()

        // 号码或姓名显示，号码归属地显示
        val phoneNumber = CallAudioManager.getInstance().getAddress()
        // The elvis operator falls back to the raw address when the contact lookup returns null.
        binding.nameText.text = SystemUtil.getContactNameByNumber(phoneNumber, requireActivity()) ?: phoneNumber

        // 号码不为空且已有权限时，查询其归属地
        if (!TextUtils.isEmpty(phoneNumber) && PermissionGroups.hasPermissions(PermissionGroups.requiredPermissions, requireContext())) {
            // The lookup starts only for a non-empty number and when hasPermissions reports
            // requiredPermissions as granted; the callback writes straight into binding.
            SystemUtil.queryPhoneNumberInfo(requireContext(), phoneNumber) { info ->
                if (info != null && (!TextUtils.isEmpty(info.province) || !TextUtils.isEmpty(info.city))) {
                    // Nothing in this class sets the location view back to hidden, so once shown
                    // it stays visible.
                    binding.locationText.visibility = View.VISIBLE
                    // Province P and city C give "P C"; an empty city leaves "P " with a trailing
                    // space.
                    binding.locationText.text = "${info.province} ${info.city}"
                }
            }
        }

        binding.hangupButton.setOnClickListener {
            CallAudioManager.getInstance().hangUp()
        }
    }

    @SuppressLint("")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEvent(event: MessageEvent) {
        // Only what values 21, 4, 8, 7 and 5 are handled; any other value leaves the views
        // untouched.
        when (event.what) {
            21 -> {
                // The event's data string is shown unchanged.
                binding.messageText.text = event.data
            }
            4 -> {
                // 若已存在该 fragment，则隐藏它并显示另一个
                val oldFragment = childFragmentManager.findFragmentByTag(StringDecoder.decode(""))
                // Acts only when a fragment is found under the first tag; the !! on the second
                // lookup throws NullPointerException if nothing is registered under that tag.
                if (oldFragment != null) {
                    // commitAllowingStateLoss lets the transaction run even after state has been
                    // saved, but the change can be lost if the fragment is later restored.
                    childFragmentManager.beginTransaction()
                        .hide(oldFragment)
                        .show(childFragmentManager.findFragmentByTag(StringDecoder.decode("")) !!)
                        .commitAllowingStateLoss()
                }
            }
            8 -> {
                // Only this branch checks that the host activity exists and is neither destroyed
                // nor finishing, because requireActivity() throws IllegalStateException when the
                // fragment is detached.
                if(activity != null && requireActivity().isDestroyed.not() && requireActivity().isFinishing.not()) {
                    binding.nameText.text = SystemUtil.getContactNameByNumber(event.data, requireActivity()) ?: event.data

                    // 查询归属地
                    if (!TextUtils.isEmpty(event.data)){
                        // Same location update as in initView, keyed on the number carried in
                        // event.data.
                        SystemUtil.queryPhoneNumberInfo(requireActivity(), event.data) { info ->
                            if (!TextUtils.isEmpty(info!!.province) || !TextUtils.isEmpty(info.city)) {
                                binding.locationText.visibility = View.VISIBLE
                                binding.locationText.text = "${info.province} ${info.city}"
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                println("i will go to cinema but not a kfc")
                            }
                        }
                    }
                }
            }
            7 -> {
                binding.countText.visibility = View.VISIBLE
                // The data is parsed with Integer.valueOf and shown plus one, so "4" displays 5;
                // non-numeric data throws NumberFormatException.
                binding.countText.text = (Integer.valueOf(event.data) + 1).toString()
            }
            // On first use nothing is found under the looked-up tag, so a new KeyboardFragment is
            // added and a tagged fragment is hidden in the same transaction; later passes only
            // hide one tagged fragment and show another without creating new instances.
            5 -> {
                // 切换键盘
                if (childFragmentManager.findFragmentByTag(StringDecoder.decode("")) == null) {
                    // 不存在，创建，并显示
                    childFragmentManager.beginTransaction()
                        .add(R.id.inCallContainer, KeyboardFragment(), StringDecoder.decode(""))
                        .hide(childFragmentManager.findFragmentByTag(StringDecoder.decode("")) !!)
                        .commitAllowingStateLoss()
                } else {
                    // 已存在，显示
                    childFragmentManager.beginTransaction()
                        .hide(childFragmentManager.findFragmentByTag(StringDecoder.decode("")) !!)
                        .show(childFragmentManager.findFragmentByTag(StringDecoder.decode("")) !!)
                        .commitAllowingStateLoss()
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here means onCallEvent receives events for the whole fragment lifetime, not
        // only while the view exists.
        EventBus.getDefault().register(this)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bus keeps a reference to registered subscribers, so skipping this would keep
        // delivering events to, and holding, a destroyed fragment.
        EventBus.getDefault().unregister(this)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
