/*
 * Declares how an entrance fetches ad materials, one or many, through success and error callbacks.
 * It also declares how shows and clicks are reported, either in general or for a given material.
 * FunctionXiaomanEntrance is a do-nothing default whose methods never load, report or call back.
 * @Keep stops code shrinking from removing or renaming these types.
 */
package com.xm.ark.content.base.scene.xiaoman;

import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * Xiaoman 入口调用接口<p/>
 */

@Keep
public interface XiaomanEntrance {

    /**
     * 返回一个广告素材
     *
     * @param listener listener
     */
    void loadMaterial(MaterialListener listener);

    /**
     * 返回多个广告素材
     *
     * @param listener listener
     */
    void loadMaterials(MaterialsListener listener);

    /**
     * 素材展示统计
     */
    void statShow();

    /**
     * 指定素材的展示统计
     *
     * @param material 素材
     */
    void statShow(XiaomanEntranceMaterial material);

    /**
     * 素材点击统计
     */
    void statClick();


    /**
     * 指定素材的点击统计
     *
     * @param material 素材
     */
    void statClick(XiaomanEntranceMaterial material);

    /**
     * 返回单个素材的回调
     */
    @Keep
    interface MaterialListener {

        /**
         * 请求成功
         *
         * @param material 素材
         */
        void onSuccess(@NonNull XiaomanEntranceMaterial material);

        /**
         * 请求失败
         *
         * @param code error code
         */
        void onError(String code, String info);

    }

    /**
     * 返回多个素材回调
     */
    @Keep
    interface MaterialsListener {

        /**
         * 请求成功
         *
         * @param material 素材列表
         */
        void onSuccess(@NonNull List<XiaomanEntranceMaterial> material);

        /**
         * 请求失败
         *
         * @param code error code
         */
        void onError(String code, String info);

    }

    /**
     * 默认空实现
     */
    @Keep
    class FunctionXiaomanEntrance implements XiaomanEntrance {

        @Override
        public void loadMaterial(MaterialListener listener) {
            // No listener method is invoked, so a caller waiting for onSuccess or onError from
            // this default never hears back.
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void loadMaterials(MaterialsListener listener) {
            // Neither callback of the MaterialsListener runs here either.
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void statShow() {
            // Show and click reports are dropped in this default, with or without a material.
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public void statShow(XiaomanEntranceMaterial material) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void statClick() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void statClick(XiaomanEntranceMaterial material) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

    }

}
