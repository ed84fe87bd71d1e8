/*
 * Base fragment that inflates a subclass's view binding, hands out cached activity- or
 * fragment-scoped ViewModels, and works out when the fragment is really visible. Visibility is
 * re-checked from onResume, onPause, onHiddenChanged and setUserVisibleHint. It counts as visible
 * only when the fragment is resumed, not hidden, has the user visible hint, and any SimpleFragment
 * parent is visible. Each change of visibility is passed down to child SimpleFragments. The first
 * visible transition of an instance runs lazyLoad once, before doFragmentVisible.
 */
package com.quavafen.callmodule.simple.base

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import kotlinx.coroutines.CoroutineScope
import unnamed.RomChecker

abstract class SimpleFragment<V : ViewBinding> : Fragment(), CoroutineScope by RomChecker.createMainScope() {

    /**
     * Must be assigned inside initBinding; reading it earlier throws
     * UninitializedPropertyAccessException, which isBindingInitialised lets callers avoid.
     */
    lateinit var binding: V
    /**
     * Set only by the determine methods, so doFragmentVisible and doFragmentHide each run once per
     * real transition rather than once per lifecycle callback.
     */
    private var mIsFragmentVisible: Boolean = false
    /**
     * Cleared on the first visible transition, which keeps lazyLoad to at most one call per
     * instance.
     */
    private var mIsFragmentVisibleFirst: Boolean = true

    abstract fun initView()

    /**
     * Runs at most once, just before the first doFragmentVisible.
     */
    open fun lazyLoad() {}

    open fun onVisibleFirst() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    open fun onInvisible() {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    open fun doFragmentVisible() {
    }

    open fun doFragmentHide() {
    }


    private lateinit var activityProvider: ViewModelProvider

    private lateinit var fragmentProvider: ViewModelProvider

    /**
     * The provider is built on first use and reused; requireActivity throws if the fragment is not
     * attached, and the returned ViewModel is shared with everything else using the same activity.
     */
    protected open fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        if (!::activityProvider.isInitialized) {
            activityProvider = ViewModelProvider(requireActivity())
        }
        return activityProvider.get(modelClass)
    }

    protected open fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T {
        if (!::fragmentProvider.isInitialized) {
            fragmentProvider = ViewModelProvider(this)
        }
        return fragmentProvider.get(modelClass)
    }

    /**
     * Implementations must assign binding here, because onCreateView reads binding.root straight
     * after.
     */
    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initBinding(inflater, container)
        return binding.root
    }

    fun isBindingInitialised() = this::binding.isInitialized

    override fun onDestroy() {
        RomChecker.cancelScope(this, null, 1)
        super.onDestroy()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is already assigned when initView reads it.
        initView()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            determineFragmentVisible()
        } else {
            determineFragmentInvisible()
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    open fun isVisibleToUser(): Boolean {
        return mIsFragmentVisible
    }

    open fun onVisible() {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    open fun onVisibleExceptFirst() {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            determineFragmentInvisible()
        } else {
            determineFragmentVisible()
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Being resumed is not enough on its own; a hidden fragment or one with a false user
        // visible hint stays invisible.
        determineFragmentVisible()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        determineFragmentInvisible()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    private fun determineFragmentVisible() {
        val parentFragment = parentFragment
        // A SimpleFragment parent that is not visible blocks this fragment; that parent later
        // calls back in through determineChildFragmentVisible. Parents of other types are ignored.
        if (parentFragment != null && parentFragment is SimpleFragment<*> && !parentFragment.isVisibleToUser()) {
            return
        }
        // The final check turns repeat calls into no-ops; for example, onResume followed by
        // setUserVisibleHint(true) fires doFragmentVisible only once.
        if (isResumed && !isHidden && userVisibleHint && !mIsFragmentVisible) {
            mIsFragmentVisible = true
            if (mIsFragmentVisibleFirst) {
                mIsFragmentVisibleFirst = false
                lazyLoad()
            }
            doFragmentVisible()
            // Children are checked after mIsFragmentVisible is set, so their parent check passes.
            determineChildFragmentVisible()
        }
    }

    private fun determineFragmentInvisible() {
        // Hiding skips the parent check and always cascades down to the children.
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false
            doFragmentHide()
            determineChildFragmentInvisible()
        }
    }

    private fun determineChildFragmentInvisible() {
        val childFragmentManager = childFragmentManager
        val fragments = childFragmentManager.fragments
        for (childFragment in fragments) {
            // Children that are not SimpleFragments are skipped.
            if (childFragment is SimpleFragment<*>) {
                childFragment.determineFragmentInvisible()
            }
        }
    }

    private fun determineChildFragmentVisible() {
        val childFragmentManager = childFragmentManager
        val fragments = childFragmentManager.fragments
        for (childFragment in fragments) {
            if (childFragment is SimpleFragment<*>) {
                childFragment.determineFragmentVisible()
            }
        }
    }
}
