/*
 * A VideoView whose measured size is always the full default display size, whatever the parent's
 * measure specs; setBackgroundColor only delegates to VideoView.
 */
package com.ixrovio.universecard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.VideoView;

/**
 * 满屏显示的视频控件
 */

public class FullScreenVideoView extends VideoView {
    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WindowManager wm = (WindowManager)getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // The incoming specs are ignored, so layout_width and layout_height do not affect the
        // measured size.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        setMeasuredDimension(width, height);//这里修改高来制定局部屏幕
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }
}
