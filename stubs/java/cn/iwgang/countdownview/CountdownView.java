// Stand-in for the CountdownView library (cn.iwgang.countdownview): only what this app calls.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownView extends TextView {
    private boolean showDay = true, showHour = true, showMinute = true, showSecond = true, showMillisecond;
    private CountDownTimer timer;
    private OnCountdownEndListener listener;

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void customTimeShow(boolean isShowDay, boolean isShowHour, boolean isShowMinute, boolean isShowSecond, boolean isShowMillisecond) {
        showDay = isShowDay;
        showHour = isShowHour;
        showMinute = isShowMinute;
        showSecond = isShowSecond;
        showMillisecond = isShowMillisecond;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.listener = listener;
    }

    public void start(long millisecond) {
        if (timer != null) timer.cancel();
        if (millisecond <= 0) return;
        show(millisecond);
        timer = new CountDownTimer(millisecond, showMillisecond ? 10 : 1000) {
            @Override
            public void onTick(long left) {
                show(left);
            }

            @Override
            public void onFinish() {
                show(0);
                if (listener != null) listener.onEnd(CountdownView.this);
            }
        };
        timer.start();
    }

    private void show(long ms) {
        long day = ms / 86400000, hour = ms / 3600000 % 24, minute = ms / 60000 % 60, second = ms / 1000 % 60;
        if (!showDay) hour += day * 24;
        StringBuilder sb = new StringBuilder();
        if (showDay) sb.append(day).append("天");
        if (showHour) sb.append(String.format("%02d", hour));
        if (showMinute) sb.append(sb.length() > 0 && showHour ? ":" : "").append(String.format("%02d", minute));
        if (showSecond) sb.append(showMinute ? ":" : "").append(String.format("%02d", second));
        if (showMillisecond) sb.append(".").append(ms % 1000 / 10);
        // This stub shows the time as TextView text that tests can read, such as 1天02:03:04; the
        // library's CountdownView extends View and draws the time itself.
        setText(sb);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) timer.cancel();
    }
}
