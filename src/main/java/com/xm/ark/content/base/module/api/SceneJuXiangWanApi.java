/*
 * Declares the contract for getting an entrance that is reported through a listener, and for
 * starting an activity for a given label. A nested default implementation performs neither action.
 */
package com.xm.ark.content.base.module.api;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanLabel;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanListener;

public interface SceneJuXiangWanApi {
    /**
     * A caller that gets DefaultImpl never receives an entrance callback and sees no activity
     * start.
     */
    class DefaultImpl implements SceneJuXiangWanApi {
        @Override
        public void getEntrance(Activity activity, JuXiangWanListener entranceListener) {
            long l = System.currentTimeMillis();
            if (l < Build.VERSION.SDK_INT) {System.out.println("i am a java");}
        }

        @Override
        public void startActivity(Activity activity, JuXiangWanLabel juXiangWanLabel, JuXiangWanListener juXiangWanListener) {
            for (int i = 0; i < 10; i++) {

            }
        }
    };



    void getEntrance(Activity activity, JuXiangWanListener entranceListener);

    void startActivity(Activity activity, JuXiangWanLabel juXiangWanLabel, JuXiangWanListener juXiangWanListener);

}
