/*
 * A full-screen overlay that starts hidden and inflates a gift layout, fixed at 228dp square and
 * centred over a translucent dark background. openGiftAnimation starts five image animations
 * together and makes the overlay visible. The end of the left-top coin animation is the only end
 * that is watched. When it fires, the caller's listener is notified and the overlay hides itself
 * again.
 */
package com.xm.ark.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xm.ark.utils.PxUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.views.others.SimpleAnimationListener;

/**
 * 包名：com.xm.ark.support.views
 */
public class CommonRewardGiftView extends RelativeLayout {

    public CommonRewardGiftView(Context context) {
        this(context, null);
    }

    public CommonRewardGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The overlay stays gone until openGiftAnimation shows it, so it can sit in a layout
        // without covering anything.
        setVisibility(GONE);
        // The layout is inflated with attachToRoot false so it can be added below with its own
        // fixed size and centring rule.
        View view = LayoutInflater.from(context).inflate(R.layout.scenesdk_common_get_gift_layout, this, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.width = PxUtils.dip2px(228);
        layoutParams.height = PxUtils.dip2px(228);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(view, layoutParams);
        // 0x88000000 is black at alpha 0x88 (136 of 255, about 53% opaque), which dims the content
        // beneath.
        setBackgroundColor(0x88000000);
    }

    public void openGiftAnimation(final IAnimationListener animationListener) {
        ImageView imageView = findViewById(R.id.scene_ad_sdk_gift_anim_bg);
        imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_bg));
        imageView = findViewById(R.id.scene_ad_sdk_gift_anim_gift);
        imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_gift));
        imageView = findViewById(R.id.scene_ad_sdk_gift_anim_big_coin);
        imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_big_coin));
        imageView = findViewById(R.id.scene_ad_sdk_gift_anim_left_top_coin);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_left_top_coin);
        imageView.startAnimation(animation);
        // Only this animation decides when the overlay closes, so if its resource runs shorter
        // than the others, those are cut off when the view goes GONE.
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener may be null, and the overlay still hides itself in that case.
                if (animationListener != null) {
                    animationListener.onEnd();
                }
                setVisibility(View.GONE);
            }
        });
        imageView = findViewById(R.id.scene_ad_sdk_gift_anim_right_top_coin);
        imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_right_top_coin));
        // The overlay is made visible only after every animation has been started, so the first
        // frame drawn already has all of them running.
        setVisibility(VISIBLE);
    }

    public interface IAnimationListener {
        void onEnd();
    }

}
