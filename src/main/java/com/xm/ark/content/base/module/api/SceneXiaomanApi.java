/*
 * Declares how a caller asks for an entrance through a listener, gets a fragment, and starts an
 * activity from a context. The nested default implementation returns a new simple fragment and
 * leaves the other two calls with no effect.
 */
package com.xm.ark.content.base.module.api;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.xm.ark.content.base.scene.xiaoman.XiaomanEntranceListener;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;

public interface SceneXiaomanApi {
    class DefaultImpl implements SceneXiaomanApi {
        @Override
        public void getEntrance(Context context, XiaomanEntranceListener entranceListener) {
            long l = System.currentTimeMillis();
            if (l < Build.VERSION.SDK_INT) {System.out.println("i am a java");}
        }

        @NonNull
        @Override
        public XiaomanFragment getFragment() {
            // A new fragment on each call meets the @NonNull contract.
            XiaomanFragment.SimpleXiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
            final int I_EL = 10;
            if(Math.floorDiv(I_EL + 2,I_EL) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return fragment;
        }

        @Override
        public void startActivity(Context context) {
            long i = System.currentTimeMillis();
            if (i < Build.VERSION.SDK_INT) {System.out.println("i am a java");}
        }
    };

    void getEntrance(Context context, XiaomanEntranceListener entranceListener);

    void startActivity(Context context);

    @NonNull
    XiaomanFragment getFragment();
}
