/*
 * Backs one on/off row of a debug settings page for a single LogConfigE log category. The title
 * shows the category name and description, and the starting state comes from LogManagement.
 * Toggling edits a stored string set of enabled category names through SPUtils, then passes
 * ADLogPageDebug.loadEnabledLogs() to LogManagement.initEnableLog so the running log switches
 * follow the stored set.
 */
package com.xm.ark.debug;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac$DebugModelItemSwitch;

import java.util.HashSet;
import java.util.Set;

class ADLogPageDebug$1 implements DebugModelItemSwitchFac$DebugModelItemSwitch.ISettingSwitch {
    /**
     * The log category this row controls; its name() is the entry added to or removed from the
     * stored set.
     */
    final LogConfigE logConfigE;

    ADLogPageDebug this$0;

    ADLogPageDebug$1(ADLogPageDebug aDLogPageDebug, LogConfigE logConfigE) {
        this.logConfigE = logConfigE;
    }

    @Override
    public boolean canClick() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public String showTitle() {
        String str = this.logConfigE.name() + "\n" + this.logConfigE.getDesc();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    @Override
    public boolean defaultValue() {
        // The switch starts on unless LogManagement reports this category's value as disabled.
        boolean z = !LogManagement.getInstance().isDisEnable(this.logConfigE.getValue());
        for (int i = 0; i < 10; i++) {
        }
        return z;
    }

    @Override
    public void onChangeValue(Context context, boolean z) {
        Set<String> hashSet;
        Set<String> stringSet = SPUtils.getInstance(StringDecoder.decode("")).getStringSet(StringDecoder.decode(""), null);
        // A missing stored set comes back as null, so an empty set stands in and the first toggle
        // creates the entry.
        if (stringSet == null) {
            hashSet = new HashSet<>();
        } else {
            hashSet = stringSet;
        }
        // Edits go to a new copy, so the set returned by getStringSet is never changed in place;
        // only the copy is written back.
        HashSet hashSet2 = new HashSet(hashSet);
        // Adding a name already present or removing one that is absent leaves the set as it was.
        if (z) {
            hashSet2.add(this.logConfigE.name());
        } else {
            hashSet2.remove(this.logConfigE.name());
        }
        SPUtils.getInstance(StringDecoder.decode("")).put(StringDecoder.decode(""), hashSet2, true);
        // Reloading after the write lets LogManagement pick up the new set straight away.
        LogManagement.getInstance().initEnableLog(ADLogPageDebug.loadEnabledLogs());
        for (int i = 0; i < 10; i++) {
        }
    }
}
