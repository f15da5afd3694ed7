/*
 * A seek bar that draws a text label centred above or below its thumb. The constructor reads the
 * label's size, colour, background bitmap and position from XML, then pads the bar by the bitmap's
 * dimensions to make room. Each onDraw calls getTextLocation to rebuild the label from the current
 * progress, as either an amount or a month count, and then places it over the thumb. onTouchEvent
 * invalidates on every touch, so the label follows the drag.
 */
package com.ixrovio.universecard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.utils.CommonUtils;

public class MSeekBar extends AppCompatSeekBar {

    private Paint mPaint;
    private String mText;//文本信息
    private float mTextSize;//文本大小
    private int mTextColor;//文本颜色
    private int mTextOrientation = ORIENTATION_TOP;//文本方位

    private static final int ORIENTATION_TOP = 1;//上方
    private static final int ORIENTATION_BOTTOM = 2;//下方

    private Bitmap mBackgroundBitmap;//定义背景bitmap

    private float mTextBaseLineY;
    private float mTextWidth;

    private float mBgWidth;//背景宽度
    private float mBgHeight;//背景高度

    /**
     * When true, onDraw lowers the label by 3 dp.
     */
    private boolean fenqiCar;
    /**
     * When true, getTextLocation shows a month count instead of an amount.
     */
    private boolean fenqiCarYue;

    public MSeekBar(Context context) {
        this(context, null);
    }

    public MSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //defStyleAttr 表示defalut style attribute，可以指定这个attr对应的style
    public MSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //1.获取自定义属性值
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MSeekBar, defStyleAttr, 0);
        // Only attributes present in the XML are visited. An absent one keeps its Java default
        // (text size 0, colour 0, bitmap sizes 0), not the fallback passed to the getter.
        int indexCount = typedArray.getIndexCount();//获取自定义个数
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);

            // getIndex gives the attribute's index in R.styleable.MSeekBar.
            switch (index) {
                case R.styleable.MSeekBar_seekTextSize:
                    mTextSize = typedArray.getDimension(index, 15);
                    break;
                case R.styleable.MSeekBar_seekTextColor:
                    mTextColor = typedArray.getColor(index, Color.WHITE);
                    break;
                case R.styleable.MSeekBar_seekTextBackground:
                    int backgroundResId = typedArray.getResourceId(index, R.drawable.bg_seekbar_display1);
                    mBackgroundBitmap = BitmapFactory.decodeResource(getResources(), backgroundResId);//获取背景Bitmap
                    mBgWidth = mBackgroundBitmap.getWidth();//绑定背景宽度
                    mBgHeight = mBackgroundBitmap.getHeight();//绑定背景高度
                    break;
                case R.styleable.MSeekBar_fenqiCar:
                    fenqiCar = typedArray.getBoolean(index, false);
                    break;
                case R.styleable.MSeekBar_fenqiCarYue:
                    fenqiCarYue = typedArray.getBoolean(index, false);
                    break;
                case R.styleable.MSeekBar_seekTextOrientation:
                    mTextOrientation = typedArray.getInt(index, ORIENTATION_TOP);//默认显示在背景上面
                    break;
            }
        }
        //2.做一些初始化操作
        typedArray.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);

        // Half the bitmap width is added on each side so the label stays inside the view at both
        // ends. The bitmap height plus 5 reserves room for the label. If the orientation attribute
        // is absent, mTextOrientation stays ORIENTATION_TOP and the top branch applies.
        if (mTextOrientation == ORIENTATION_TOP) {
            setPadding((int) Math.ceil(mBgWidth) / 2, (int) Math.ceil(mBgHeight) + 5, (int) Math.ceil(mBgWidth) / 2, 0);
        } else {
            setPadding((int) Math.ceil(mBgWidth) / 2, 0, (int) Math.ceil(mBgWidth) / 2, (int) Math.ceil(mBgHeight) + 5);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        getTextLocation();//计算文字的位置

        // The arithmetic is integer until the float assignment, so the distance truncates: a 600
        // px track at progress 1500 of 3000 gives 300. getMax() must not be 0.
        float progressPositionX = getProgressDrawable().getBounds().width() * getProgress() / getMax();//拖动的距离

        float mOffsetY = 0;//Y轴偏移距离

        if (mTextOrientation == ORIENTATION_BOTTOM) {//向下偏移
            mOffsetY = mBgHeight + 10;
        }

        // The canvas here is not shifted by the left padding, so the thumb sits at mBgWidth / 2 +
        // progressPositionX. A bitmap-wide slot starting at progressPositionX is centred on the
        // thumb, so centring the text in that slot centres it over the thumb.
        float posX = progressPositionX + (mBgWidth - mTextWidth) / 2;
        // Top orientation leaves mOffsetY at 0; bottom orientation moves the label down by the
        // bitmap height plus 10.
        float posY = (float) (mOffsetY + mTextBaseLineY + 0.16 * mBgHeight / 2 - 10);

        if (fenqiCar) {
            posY += CommonUtils.dp2px(XianJinDaiApp.getInstance().getApplicationContext(), 3);
        }
        canvas.drawText(mText, posX, posY, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //在按下或者移动的时候刷新绘制
        invalidate();

        // Invalidating before the seek bar handles the event makes the label redraw on down, move
        // and up.
        return super.onTouchEvent(event);
    }

    //获取数字坐标
    private void getTextLocation() {
        double money;
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        int progress = getProgress();
        // Maps progress linearly onto 1000–3000: 0 gives 1000, 1500 gives 2000 and 3000 gives
        // 3000, truncated to an int when shown.
        money = (progress / 3000.0) * 2000 + 1000;
        if (fenqiCarYue) {
            int month;
            // Progress 0–1000 gives 1 month, 1001–2000 gives 2, and anything else gives 3.
            if (progress >= 0 && progress <= 1000)
                month = 1;
            else if (progress > 1000 && progress <= 2000)
                month = 2;
            else month = 3;
            mText = month + "个月";
        } else {
            mText = "\u00a5" + (int) money;
        }
        // The width is measured after the text is built, so onDraw can centre it. The baseline
        // below centres the text vertically in the bitmap height: with mBgHeight 60, ascent -30
        // and descent 8, it is 30 - 8 + 19 = 41.
        mTextWidth = mPaint.measureText(mText);
        //算出文字baseline的Y坐标
        mTextBaseLineY = (mBgHeight / 2) - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
    }
}
