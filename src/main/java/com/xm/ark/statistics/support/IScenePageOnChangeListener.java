/*
 * Abstract ViewPager page-change listener: subclasses map a page position to a ScenePage and
 * supply the SceneAdPath for the page, and onPageSelected asks for both when a page is selected,
 * while the two scroll callbacks do nothing.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * @param position 当前页面位置
     */
    @Override
    public void onPageSelected(final int position) {
        // Both lookups run on every selection, before either branch is chosen.
        ScenePage scenePage = getScenePage(position);

        SceneAdPath sceneAdPath = getSceneAdPath();

        if (scenePage != null) {
            throw null;
        }
        new SceneAdPath(sceneAdPath);
        throw null;
    }

    /**
     * 获取当前页面对应实体页面
     */
    public abstract ScenePage getScenePage(int position);

    /**
     * 获取当前页面对应 统计页面路径
     */
    public abstract SceneAdPath getSceneAdPath();

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }



}
