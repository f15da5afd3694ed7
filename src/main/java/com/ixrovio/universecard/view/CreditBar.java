/*
 * Draws a semicircular credit-score gauge for scores 500 to 1000. onMeasure makes the view half as
 * tall as it is wide, plus 20 px. Each onDraw refreshes the size, then draws the ticks and the six
 * number labels, a white track arc, a green-yellow-red progress arc and the score text. setValue
 * maps a score to a sweep angle and animates currentValue toward it, invalidating on every frame,
 * so onDraw only reads currentValue and value. All drawing shares one Paint, which initPaint
 * resets before the arcs and the text.
 */
package com.ixrovio.universecard.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.ixrovio.universecard.utils.ColorUtils;

public class CreditBar extends View {
    /**
     * The gradient stops spread from left to right across the view width. The positions array in
     * onDraw has three entries, so this array must keep three colours whenever it has more than
     * one.
     */
    private int[] doughnutColors = new int[]{Color.GREEN, Color.YELLOW, Color.RED};
    /**
     * Both are refreshed from getWidth and getHeight at the start of every onDraw. The dial centre
     * is (width / 2, width / 2), so the arc geometry follows width alone.
     */
    private int width, height;
    private String evaluate = "", value = "";
    //长刻度
    private float longScale = 30;
    //短刻度
    private float shortScale = 15;
    /**
     * Sweep in degrees beyond the 4-degree base: 0 for score 500, 180 for score 1000, animated by
     * setValue.
     */
    private float currentValue = 0;// 当前角度
    /**
     * Used by measure for AT_MOST and UNSPECIFIED specs.
     */
    private static final int DEFAULT_MIN_WIDTH = 400;
    private Paint paint = new Paint();


    public CreditBar(Context context) {
        super(context);
    }

    public CreditBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //重置参数
    private void resetParams() {
        width = getWidth();
        height = getHeight();
    }

    //初始化画笔
    private void initPaint() {
        paint.reset();
        paint.setAntiAlias(true);
    }

    /**
     * Score 750 gives (250 / 500) * 180 = 90 degrees, and 1000 gives 180. The score is not
     * clamped, so a score below 500 gives a negative angle. Each call starts from the present
     * currentValue, so a new score continues from wherever the last animation had reached.
     */
    public void setValue(int score) {
        this.value = score + "";
        ValueAnimator animator = ValueAnimator.ofFloat(currentValue, (float) (score - 500) / 500 * 180);
        animator.setDuration(1000);
        //以下代码是设置插值器, 控制属性值的变化速率.
        animator.setInterpolator(new Interpolator() {  //内部类
            // Ease-out cubic: at half the duration, 1 - 0.5^3 = 0.875 of the distance is already
            // covered.
            @Override
            public float getInterpolation(float input) {  //动画过渡的百分比
                //减速 x^3
                return 1 - (1 - input) * (1 - input) * (1 - input);
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Storing the animated angle and invalidating is how the arc and the text colour
                // follow the animation.
                currentValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The size is read on every frame, so drawing always uses the present layout.
        resetParams();
        //绘制刻度
        paintScale(canvas);
        //绘制刻度数
        paintNum(canvas);

        //外层圆环
        //环形宽度
        initPaint();
        // The halving is integer before the scaling: width 400 and height 220 give 220 / 2 = 110,
        // times 0.15 = 16.5 px. paintScale and paintNum use the same formula, so the ticks and
        // labels start just inside the ring.
        float doughnutW = Math.min(width, height) / 2 * 0.15f;
        paint.setStrokeWidth(doughnutW);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);  // 抗锯齿
        // The box is inset by half the stroke, so the stroke's outer edge meets the view's left,
        // top and right edges. The box is square on width, so the arc is a circle centred at
        // (width / 2, width / 2).
        RectF rect = new RectF(doughnutW / 2, doughnutW / 2, width - doughnutW / 2,
                width - doughnutW / 2);

        // Starting at 178 degrees and sweeping 184 covers the upper half plus 2 degrees on each
        // side.
        canvas.drawArc(rect, 178, 184f,
                false, paint);

        //绘制环形
        initPaint();
        paint.setStrokeWidth(doughnutW);
        paint.setStyle(Paint.Style.STROKE);
        Shader mShader;
        if (doughnutColors.length > 1) {
            // The gradient runs horizontally over the view width, so the colour under the arc
            // depends on x: green at the left end, yellow at the top, red at the right.
            mShader = new LinearGradient(0, 0, width, 0, doughnutColors, new float[]{0, 0.5f, 1}, Shader.TileMode.REPEAT);
            paint.setShader(mShader);
        } else {
            paint.setColor(doughnutColors[0]);
        }
        // At 0 nothing is drawn, so before any setValue call only the white track shows. Otherwise
        // the 4-degree base plus currentValue makes score 1000 sweep 184 degrees, which matches
        // the track.
        if (currentValue != 0) {
            canvas.drawArc(rect, 178, 4 + currentValue, false, paint);
        }

        //绘制数值
        initPaint();
        // currentValue / 360 runs from 0 at score 500 to 0.5 at score 1000. That fraction and the
        // gradient colours go to ColorUtils to pick the text colour.
        paint.setColor(ColorUtils.getCurrentColor((currentValue / 360), doughnutColors));
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bound = new Rect();
        paint.getTextBounds(value, 0, value.length(), bound);
        // The score's baseline sits on the dial's centre line, and the fixed caption goes one text
        // height plus 10 px above it.
        canvas.drawText(value, width / 2, width / 2, paint);
        canvas.drawText("信用良好", width / 2, width / 2 - bound.height() - 10, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = measure(widthMeasureSpec);
        // The height asks for half the width plus 20: a 400 px width requests 220, and resolveSize
        // then fits that into the height spec.
        setMeasuredDimension(size, resolveSize(size / 2 + 20, heightMeasureSpec));
    }

    /**
     * EXACTLY takes the given size, AT_MOST caps 400 at the parent's limit, and UNSPECIFIED gives
     * 400.
     */
    private int measure(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(DEFAULT_MIN_WIDTH, specSize);
        } else {
            result = DEFAULT_MIN_WIDTH;
        }
        return result;
    }


    /**
     * Draws 51 ticks for 500, 510 … 1000. It draws one horizontal tick at the left of the dial,
     * then rotates the canvas 3.6 degrees clockwise about the centre after each tick. 50 rotations
     * make 180 degrees, so the last tick lands on the right. Multiples of 100 get the long black
     * tick, six in all.
     */
    private void paintScale(Canvas canvas) {
        float strokeWidth = Math.min(width, height) / 2 * 0.15f;
        canvas.save();
        int tickStartX = (int) strokeWidth;
        int centerY = width / 2;
        int longTickEndX = tickStartX + (int) longScale;
        int shortTickEndX = tickStartX + (int) shortScale;
        for (int i = 500; i <= 1000; i += 10) {
            if (i % 100 == 0) {//长刻度
                paint.setColor(Color.BLACK);
                paint.setStrokeWidth(5);
                canvas.drawLine(tickStartX, centerY, longTickEndX, centerY, paint);
            } else {//短刻度
                paint.setColor(Color.BLUE);
                paint.setStrokeWidth(3);
                canvas.drawLine(tickStartX, centerY, shortTickEndX, centerY, paint);
            }
            //每次画完，画布都旋转3.6
            canvas.rotate(3.6f, width / 2, width / 2);
        }
        // Undoes the accumulated rotation, so later drawing uses the normal axes.
        canvas.restore();//恢复画布
    }

    /**
     * 写数值
     *
     * @param canvas
     */
    private void paintNum(Canvas canvas) {
        // Labels sit on a circle around the centre whose radius is width / 2 minus (stroke + long
        // tick + half the label width). Each 100 points is 10 ticks of 3.6 degrees, which makes 36
        // degrees. So 600 and 900 use 36 degrees and 700 and 800 use 72, mirrored left and right.
        // Half the text height is added to y to centre the digits on the tick.
        float strokeWidth = Math.min(width, height) / 2 * 0.15f;
        //写数值
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(5);
        paint.setTextSize(30);
        Rect bounds = new Rect();
        paint.getTextBounds("500", 0, "500".length(), bounds);
        canvas.drawText("500", strokeWidth + longScale + bounds.width() / 2, width / 2 + bounds.height() / 2, paint);
        //600
        paint.getTextBounds("600", 0, "600".length(), bounds);
        canvas.drawText("600"
                , width / 2 - (float) ((width / 2 - (strokeWidth + longScale + bounds.width() / 2)) * Math.cos(Math.toRadians(36)))
                , (float) (width / 2 + bounds.height() / 2 - (width / 2 - (strokeWidth + longScale + bounds.width() / 2)) * Math.sin(Math.toRadians(36)))
                , paint);
        //700
        paint.getTextBounds("700", 0, "700".length(), bounds);
        canvas.drawText("700"
                , width / 2 - (float) ((width / 2 - (strokeWidth + longScale + bounds.width() / 2)) * Math.cos(Math.toRadians(36 * 2)))
                , (float) (width / 2 + bounds.height() / 2 - (width / 2 - (strokeWidth + longScale + bounds.width() / 2)) * Math.sin(Math.toRadians(36 * 2)))
                , paint);
        //800
        paint.getTextBounds("800", 0, "800".length(), bounds);
        canvas.drawText("800"
                , width / 2 + (float) ((width / 2 - (strokeWidth + longScale + bounds.width() / 2)) * Math.cos(Math.toRadians(36 * 2)))
                , (float) (width / 2 + bounds.height() / 2 - (width / 2 - (strokeWidth + longScale + bounds.width() / 2)) * Math.sin(Math.toRadians(36 * 2)))
                , paint);
        //900
        paint.getTextBounds("900", 0, "900".length(), bounds);
        canvas.drawText("900"
                , width / 2 + (float) ((width / 2 - (strokeWidth + longScale + bounds.width() / 2)) * Math.cos(Math.toRadians(36)))
                , (float) (width / 2 + bounds.height() / 2 - (width / 2 - (strokeWidth + longScale + bounds.width() / 2)) * Math.sin(Math.toRadians(36)))
                , paint);
        //1000
        paint.getTextBounds("1000", 0, "1000".length(), bounds);
        // 1000 mirrors 500 at the right end of the horizontal diameter.
        canvas.drawText("1000", width - (strokeWidth + longScale + bounds.width() / 2), bounds.height() / 2 + width / 2, paint);
    }
}
