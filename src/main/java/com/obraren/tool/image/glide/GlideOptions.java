package com.obraren.tool.image.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options of the generated API (Glide 4.12.0 form), which {@link GlideRequests}
 * applies; the app declares no option extensions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
