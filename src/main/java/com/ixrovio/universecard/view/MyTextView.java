/*
 * A text view that, after drawing its text, draws two straight line segments with random end
 * points. The end points fall inside a widthMax by heightMax box anchored at the view's top-left
 * corner. The box size and the line colour come from XML attributes. A new Random is made on each
 * draw, so the lines move every time the view is invalidated.
 */
package com.ixrovio.universecard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ixrovio.universecard.R;

import java.util.Random;

/**
 * 显示出不规则线条的textview
 */
public class MyTextView extends AppCompatTextView {
    private Context context;
    private Path mPath = new Path();
    /**
     * Reused on every draw; drawLine sets the stroke width 2, the colour and anti-aliasing each
     * time.
     */
    private Paint mPaint = new Paint();
    private int lineColor;
    private int heightMax = 0;
    private int widthMax = 0;
    private int widthMeasureSpec;
    private int heightMeasureSpec;

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each attribute is read by its R.styleable.mytextview index. Width and height default
     * to 0, which leaves line drawing off unless both are set.
     */
    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.mytextview, 0, 0);
            lineColor = a.getColor(R.styleable.mytextview_lineColor, lineColor);
            widthMax = a.getDimensionPixelOffset(R.styleable.mytextview_widthMax, widthMax);
            heightMax = a.getDimensionPixelOffset(R.styleable.mytextview_heightMax, heightMax);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
    }

    //画文字上的线
    private void drawLine(Canvas canvas) {
        mPath.reset();
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(lineColor);
        mPaint.setAntiAlias(true);
        // 未设置绘制范围时不画线
        if (widthMax <= 0 || heightMax <= 0) {
            return;
        }
        // Random.nextInt needs a positive bound, which the check above ensures.
        Random random = new Random();
        int x1 = random.nextInt(widthMax);
        int y1 = random.nextInt(heightMax);
        int x2 = random.nextInt(widthMax);
        int y2 = random.nextInt(heightMax);
        mPath.moveTo(x1, y1);
        mPath.lineTo(x2, y2);
        canvas.drawPath(mPath, mPaint);
        // mPath is not reset here, so the second moveTo adds a contour and the next drawPath draws
        // both segments again.
        int x3 = random.nextInt(widthMax);
        int y3 = random.nextInt(heightMax);
        int x4 = random.nextInt(widthMax);
        int y4 = random.nextInt(heightMax);
        mPath.moveTo(x3, y3);
        mPath.lineTo(x4, y4);
        canvas.drawPath(mPath, mPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The latest specs are kept in fields before the normal TextView measure runs.
        this.widthMeasureSpec=widthMeasureSpec;
        this.heightMeasureSpec=heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
