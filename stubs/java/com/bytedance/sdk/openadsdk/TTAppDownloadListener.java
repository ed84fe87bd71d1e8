/* Stand-in for the CSJ/Pangle ad SDK (not served): the download listener type; the stand-in's ads download nothing. */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
