package unnamed

/** Told whether an ad was shown to its end. */
fun interface AdResultCallback {
    fun onResult(success: Boolean)
}
