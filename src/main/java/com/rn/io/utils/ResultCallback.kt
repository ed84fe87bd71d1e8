package com.rn.io.utils

/** Told once whether the activation switch is on. */
interface ResultCallback {
    fun onResult(isSuccess: Boolean)
}
