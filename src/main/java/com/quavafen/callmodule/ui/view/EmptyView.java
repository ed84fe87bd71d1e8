/*
 * Provides a placeholder view for empty content, made of a logo image and a tips text. Each of the
 * three constructors calls init, so the child views exist as soon as the object is built. The
 * setters then only change what those two children show.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callmodule.R;

public class EmptyView extends FrameLayout {
    private ImageView mIvEmptyLogo;
    private TextView mTvEmptyTis;

    public EmptyView(@NonNull Context context) {
        super(context);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        // The layout is inflated with a null root and added afterwards. Because of that, layout
        // params on the XML root are dropped, and this FrameLayout's default params are used in
        // their place.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view,null);
        addView(view);
        // Both lookups search the inflated child, not this view. They must come after the
        // inflation above, or both fields would stay null.
        mIvEmptyLogo = view.findViewById(R.id.iv_empty_logo);
        mTvEmptyTis = view.findViewById(R.id.tv_empty_tips);
    }
    /**
     * There are two overloads, one taking a drawable and one taking a resource id. Both update the
     * same ImageView, so whichever is called last wins.
     */
    public void setEmptyLogo(Drawable drawable){
        mIvEmptyLogo.setImageDrawable(drawable);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }
    }
    public void setEmptyLogo(int res){
        mIvEmptyLogo.setImageResource(res);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }
    }
    public void setEmptyTips(CharSequence tips){
        mTvEmptyTis.setText(tips);
        for (int i = 0; i < 10; i++) {

        }
    }
}
