/*
 * A text view that counts down a time given in seconds, once per second from setTimes, and
 * notifies OnTimesListener when it reaches zero. setTimes cancels any earlier timer, shows the
 * start value and schedules a java.util.Timer whose task posts to a Handler. On each tick the
 * handler shows the current value, decrements it, and clears the timer once it goes negative.
 * Values of an hour or more show as HH:MM:SS and smaller ones as MM:SS, capped at 99:59:59. The
 * same formatting code sits in both setTimes and the handler, so a change must be made in both
 * places.
 */
package com.ixrovio.universecard.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTextView extends AppCompatTextView  {

    /**
     * Remaining seconds, decremented after each tick's display; it goes below zero on the final
     * tick.
     */
    private int time = 0;//时间长度，秒数
    /**
     * The start value as passed to setTimes, before capping; used only to choose between 00:00:00
     * and 00:00 at zero.
     */
    private int firstTime = 0;

    private String beforeText = "";//起始文本

    private Timer timer;
    private TimerTask timerTask;

    public OnTimesListener onTimesListener;

    public void setOnTimesListener(OnTimesListener onTimesListener) {
        this.onTimesListener = onTimesListener;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (time > 0) {
                // 99*3600 + 59*60 + 59 = 359999 seconds; larger times are capped so the hours
                // field never exceeds two digits.
                if (time >= 99 * 60 * 60 + 59 * 60 + 59) {
                    time = 99 * 60 * 60 + 59 * 60 + 59;
                    setText("99:59:59");
                } else if (time >= 60 * 60) {
                    // Example 3725: 3725/3600 = 1 gives "01", 125/60 = 2 gives "02", and 125%60 =
                    // 5 gives "05", shown as 01:02:05.
                    String hours = time / 3600 > 9 ? time / 3600 + "" : "0" + time / 3600;
                    String minutes = (time % 3600) / 60 > 9 ? ((time % 3600) / 60) + "" : "0" + (time % 3600) / 60;
                    String seconds = (time % 3600) % 60 > 9 ? ((time % 3600) % 60) + "" : "0" + (time % 3600) % 60;
                    setText(hours + ":" + minutes + ":" + seconds);
                } else {
                    // Below an hour time%3600 equals time, so 3599 shows 59:59; the display
                    // switches from HH:MM:SS to MM:SS at that point.
                    String minutes = (time % 3600) / 60 > 9 ? ((time % 3600) / 60) + "" : "0" + (time % 3600) / 60;
                    String seconds = (time % 3600) % 60 > 9 ? ((time % 3600) % 60) + "" : "0" + (time % 3600) % 60;
                    setText(minutes + ":" + seconds);
                }
            } else {
                if (firstTime >= 60 * 60) {
                    setText("00:00:00");
                } else {
                    setText("00:00");
                }
                // Reached on the tick where time is zero or less. With setTimes(2), the ticks at
                // 0s and 1s show 00:02 and 00:01, and the tick at 2s shows 00:00 and calls this.
                // The listener is not null-checked, so it must be set by then.
                onTimesListener.onTimeover();

            }
                // The decrement follows the display, so each value stays visible for a full tick.
                time--;
            // After the zero tick time is negative and the timer is cancelled, so no further ticks
            // are scheduled.
            if (time < 0) {
                clearTimer();
            }
        }
    };

    public CountdownTextView(Context context) {
        super(context);
        initView();
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Text given in layout XML is trimmed and shown until setTimes is called.
        if (!TextUtils.isEmpty(getText())) {
            beforeText = getText().toString().trim();
        }
        setText(beforeText);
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
     * @param totalSeconds
     */
    public void setTimes(int totalSeconds) {
        // Cancels any running countdown first, so calling setTimes again restarts from the new
        // value without leaving a second timer.
        clearTimer();
        time = totalSeconds;
        firstTime = time;
        initTimer();
        // Shows the start value at once; the first tick, at delay 0, shows it again before
        // decrementing.
        if (time > 0) {
            if (time >= 99 * 60 * 60 + 59 * 60 + 59) {
                time = 99 * 60 * 60 + 59 * 60 + 59;
                setText("99:59:59");
            } else if (time >= 60 * 60) {
                String hours = time / 3600 > 9 ? time / 3600 + "" : "0" + time / 3600;
                String minutes = (time % 3600) / 60 > 9 ? ((time % 3600) / 60) + "" : "0" + (time % 3600) / 60;
                String seconds = (time % 3600) % 60 > 9 ? ((time % 3600) % 60) + "" : "0" + (time % 3600) % 60;
                setText(hours + ":" + minutes + ":" + seconds);
            } else {
                String minutes = (time % 3600) / 60 > 9 ? ((time % 3600) / 60) + "" : "0" + (time % 3600) / 60;
                String seconds = (time % 3600) % 60 > 9 ? ((time % 3600) % 60) + "" : "0" + (time % 3600) % 60;
                setText(minutes + ":" + seconds);
            }
        } else {
            // A zero or negative start still schedules the timer: its first tick shows the zero
            // text, calls onTimeover and clears itself.
            if (firstTime >= 60 * 60) {
                setText("00:00:00");
            } else {
                setText("00:00");
            }
        }

        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Public, so callers can stop a countdown early, in which case onTimeover is not called.
     */
    public void clearTimer() {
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
        // Stops the ticking once the view is detached.
        clearTimer();
        super.onDetachedFromWindow();
    }

    public interface OnTimesListener {
        void onTimeover();
    }
}
