/* Stand-in for the CSJ/Pangle ad SDK (not served): an image of a native ad (the stand-in's native ads have none). */
package com.bytedance.sdk.openadsdk;

public class TTImage {

    private final String imageUrl;

    TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
