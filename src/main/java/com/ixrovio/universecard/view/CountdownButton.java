/*
 * A button that counts down in whole seconds after start() is called, stays disabled while
 * running, and returns to its idle label at the end. A java.util.Timer fires every second on a
 * background thread and posts to a Handler. The handler updates the text on the view's thread and
 * lowers the remaining milliseconds. OnChangeListener is told when a countdown begins
 * (onChangeNew) and when it ends (onChangeOld). The button registers itself as its own click
 * listener and forwards clicks to the caller's listener; a click alone does not start the
 * countdown.
 */
package com.ixrovio.universecard.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownButton extends AppCompatButton implements View.OnClickListener {

    private OnClickListener onClickListener;//调用者的点击点击事件监听
    /**
     * Remaining time in milliseconds, shown as length / 1000, so a part second is truncated (2500
     * shows 2).
     */
    private long length = 60 * 1000;//倒计时长度, 默认1分钟
    /**
     * Copied back into length when a countdown ends, so each run starts again from the configured
     * length.
     */
    private long totalLength = length;//设置的倒计时长度
    private String beforeText = "发送验证码";//起始文本
    private String afterText = "s";//结束文本

    private Timer timer;
    private TimerTask timerTask;

    private OnChangeListener onChangeListener;

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Built without a looper argument, so it binds to the looper of the thread that constructs the
     * view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace for length 3000: the ticks at 0s, 1s and 2s show 3s, 2s and 1s. The tick at 3s
            // shows 0s and drops length to -1000, and the same message then replaces the text with
            // beforeText.
            setText(length / 1000 + afterText);
            length = length - 1000;
            if (length < 0) {
                setEnabled(true);
                setText(beforeText);
                // onChangeListener must be set by now, or this throws NullPointerException.
                onChangeListener.onChangeOld();
                clearTimer();
                // Resets to the length given through setLength, 60s by default.
                length = totalLength;
            }
        }
    };

    public CountdownButton(Context context) {
        super(context);
        initView();
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CountdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Text given in layout XML becomes the idle label after trimming; otherwise the default is
        // kept.
        if (!TextUtils.isEmpty(getText())) {
            beforeText = getText().toString().trim();
        }
        setText(beforeText);
        // Registers the view itself, so that onClick can forward to the caller's listener.
        super.setOnClickListener(this);
    }

    private void initTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0x01);
            }
        };
    }

    /**
     * 设置间隔时长
     *
     * @param length
     */
    public void setLength(long length) {
        // Also changes the remaining time of a countdown that is already running, since the
        // handler reads this field on every tick.
        this.length = length;
        this.totalLength = length;
    }

    /**
     * 设置起始文本
     *
     * @param beforeText
     */
    public void setBeforeText(String beforeText) {
        this.beforeText = beforeText;
    }

    /**
     * 设置结束文本
     *
     * @param afterText
     */
    public void setAfterText(String afterText) {
        this.afterText = afterText;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Only a CountdownButton replaces the platform listener. Any other listener, null
        // included, is stored for forwarding, so the button keeps receiving its own clicks.
        if (onClickListener instanceof CountdownButton) {
            super.setOnClickListener(onClickListener);
        } else {
            this.onClickListener = onClickListener;
        }
    }

    @Override
    public void onClick(View v) {
        if (this.onClickListener != null) {
            this.onClickListener.onClick(v);
        }
    }

    /**
     * 开始计时
     */
    public void start() {
        initTimer();
        setText(length / 1000 + afterText);
        setEnabled(false);
        // The listener must be set before start, as it is called without a null check.
        onChangeListener.onChangeNew();

        // Delay 0 runs the first tick at once, repeating the label just set, and later ticks
        // follow every 1000 ms.
        timer.schedule(this.timerTask, 0, 1000);
    }

    /**
     * Nulls both fields, so a repeated call does nothing. start builds a fresh Timer because a
     * cancelled Timer cannot be scheduled again.
     */
    private void clearTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticking once the view leaves the window.
        this.clearTimer();
        super.onDetachedFromWindow();
    }

    public interface OnChangeListener {
        void onChangeNew();

        void onChangeOld();
    }
}
