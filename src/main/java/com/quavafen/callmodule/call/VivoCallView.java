package com.quavafen.callmodule.call;

import android.content.Context;

/**
 * The floating call show on the vivo models that CallWindowManager names: the same view, laid
 * over the system's call screen, which keeps the touches (the window is not touchable).
 */
public class VivoCallView extends CallView {
    public VivoCallView(Context context) {
        super(context);
    }
}
