// Stand-in for danmakulib's DanmakuManager (top.littlefogcat.danmakulib, not served): shows each
// added comment as a TextView in the attached container, in the next of rowCount rows
// (lineSpacing apart), moving from the right edge to beyond the left edge in duration ms.
package top.littlefogcat.danmakulib.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DanmakuManager {
    private Activity activity;
    private ViewGroup container;
    private final Config config = new Config();
    private int nextRow;

    public static DanmakuManager create() {
        return new DanmakuManager();
    }

    public void attach(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public Config getConfig() {
        return config;
    }

    public void add(DanmakuItem item) {
        if (container == null) throw new IllegalStateException("attach() before add()");
        final TextView view = new TextView(activity);
        view.setText(item.getText());
        view.setTextColor(item.getTextColor());
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, item.getTextSize());
        view.setSingleLine(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        view.setTranslationY((float) nextRow * config.lineSpacing);
        nextRow = (nextRow + 1) % Math.max(1, config.rowCount);
        container.addView(view);
        float start = container.getWidth();
        float end = -Math.max(view.getPaint().measureText(item.getText()), 1f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", start, end);
        animator.setDuration(config.duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.removeView(view);
            }
        });
        animator.start();
    }

    /** How comments move: time across the screen, number of rows and the distance between rows. */
    public static class Config {
        int duration = 5000;
        int rowCount = 10;
        int lineSpacing = 60;

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }

        public void setLineSpacing(int lineSpacing) {
            this.lineSpacing = lineSpacing;
        }
    }
}
