package com.test.rommatch.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The switch that the ROM guide draws to show which setting to turn on, in the ROM's colours.
 */
public class Switch extends SwitchCompat {

    private static final int[][] STATES = {{android.R.attr.state_checked}, {}};

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ROM's track drawables, off and on, and the thumb's colours, on and off. */
    public void setSwitchStyle(Drawable trackOff, Drawable trackOn, int thumbOn, int thumbOff) {
        StateListDrawable track = new StateListDrawable();
        track.addState(STATES[0], trackOn);
        track.addState(STATES[1], trackOff);
        setTrackDrawable(track);
        setThumbTintList(new ColorStateList(STATES, new int[]{thumbOn, thumbOff}));
    }

    /** The thumb and the track when on, then when off. */
    public void setColors(int thumbOn, int trackOn, int thumbOff, int trackOff) {
        setThumbTintList(new ColorStateList(STATES, new int[]{thumbOn, thumbOff}));
        setTrackTintList(new ColorStateList(STATES, new int[]{trackOn, trackOff}));
    }
}
