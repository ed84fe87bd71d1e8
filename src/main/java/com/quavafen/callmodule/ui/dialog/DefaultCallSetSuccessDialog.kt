/*
 * Shows a dialog with a Lottie animation and a countdown label, and closes it either from the
 * close button or from a timer. The countdown is an RxJava interval held in a CompositeDisposable,
 * and dismiss disposes of it so that no later tick touches the binding.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import com.quavafen.callmodule.databinding.DialogDefaultCallSetSuccessBinding
import com.quavafen.callshow.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class DefaultCallSetSuccessDialog(activity: Activity) :
    BindingDialog<DialogDefaultCallSetSuccessBinding>(activity) {

    val activity: Activity = activity
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }

    /**
     * After dismiss disposes this container, RxJava disposes anything added to it at once, so a
     * second initView on the same instance would not count down.
     */
    private val compositeDisposable = CompositeDisposable()
    override fun initBinding() {
        binding = DialogDefaultCallSetSuccessBinding.inflate(layoutInflater)
    }

    private fun startAnim() {
        binding.lottieView.apply {
            imageAssetsFolder = StringDecoder.decode("")
            setAnimation(StringDecoder.decode(""))
            playAnimation()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @SuppressLint("", "CheckResult")
    override fun initView() {
        startAnim()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // intervalRange(0, 4, 4, 1, SECONDS) emits 0, 1, 2 and 3; the first value comes after 4
        // seconds and each of the rest follows one second later. Values are handled on the main
        // thread.
        compositeDisposable.add(
            Observable.intervalRange(0, 4, 4, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The label shows 4 minus the tick, plus a decoded suffix: tick 0 shows 4 and
                    // tick 1 shows 3.
                    binding.tvCountdown.text =
                        (4 - it.toInt()).toString() + StringDecoder.decode("")

                    // At tick 1, about 5 seconds after initView, the dialog dismisses itself,
                    // which cancels ticks 2 and 3.
                    if (it.toInt() == 1) {
                        dismiss()
                    }
                }
        )

    }

    /**
     * Clearing and disposing after the window closes stops the timer, whichever path triggered the
     * dismissal.
     */
    override fun dismiss() {
        super.dismiss()
        compositeDisposable.clear()
        compositeDisposable.dispose()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

}
