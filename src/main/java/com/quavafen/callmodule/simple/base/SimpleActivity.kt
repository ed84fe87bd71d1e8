/*
 * Base activity that holds a typed view binding, runs as a coroutine scope delegated from
 * RomChecker.createScope, and hands view setup to initView from onCreate. In onDestroy the scope
 * is passed to RomChecker.cancelScope before super.onDestroy runs.
 */
package com.quavafen.callmodule.simple.base

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.CoroutineScope

import unnamed.RomChecker

abstract class SimpleActivity<T : ViewBinding>(@LayoutRes val layoutRes: Int) : AppCompatActivity(), CoroutineScope by RomChecker.createScope() {
    /**
     * Must be assigned in initView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    private var activityProvider: ViewModelProvider? = null

    /**
     * The provider is created on the first call and reused, so repeated calls with one class
     * return the same activity-scoped ViewModel.
     */
    protected fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this)
        }
        return activityProvider!![modelClass]
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        RomChecker.cancelScope(this)
        super.onDestroy()
    }

    abstract fun initView(savedInstanceState: Bundle?)
}
