/*
 * Turns a long press on an image view into a repeating action. Each constructor installs a
 * long-click listener that posts a RepeatRunnable. That runnable calls the listener's repeatAction
 * every repeatInterval milliseconds while the view stays pressed, then calls repeatComplete once
 * the press ends. The handler, listener and interval are read again on every tick, so changing
 * them during a press affects the next tick.
 */
package com.kwai.sun.hisense.ui.editor_common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@SuppressLint("AppCompatCustomView")
public class LongClickView extends ImageView {

    /**
     * Created with the view, so ticks run on the looper of the thread that constructs it; the
     * first post and every re-post both go through it.
     */
    public Handler handler = new Handler();

    public LongClickRepeatListener repeatListener;

    /**
     * Delay between ticks in milliseconds; the first tick skips this delay because onLongClick
     * uses post rather than postDelayed.
     */
    public long repeatInterval = 100L;//ms

    public LongClickView(Context context) {
        super(context);
        setupLongClick();
    }

    public LongClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupLongClick();
    }

    public LongClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLongClick();
    }

    public final void setupLongClick() {
        // If PatchProxy.applyVoid returns true, the method returns without installing the
        // long-click listener.
        if (PatchProxy.applyVoid(null, this, LongClickView.class, "1")) {
            return;
        }
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Object result = PatchProxy.applyOneRefs(v, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
                handler.post(new RepeatRunnable());
                // Returning true consumes the long click, so no ordinary click follows the
                // release.
                return true;
            }
        });
    }

    public void setLongClickRepeatListener(LongClickRepeatListener longClickRepeatListener) {
        this.repeatListener = longClickRepeatListener;
    }

    /**
     * Repeats the action while the view stays pressed, then reports completion.
     */
    public class RepeatRunnable implements Runnable {

        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, RepeatRunnable.class, "1")) {
                return;
            }
            // The press state is polled on each tick, so the loop stops on the first tick after
            // release and repeatComplete can fire up to one interval late.
            if (isPressed()) {
                if (repeatListener != null) {
                    repeatListener.repeatAction();
                }
                handler.postDelayed(this, repeatInterval);
            } else {
                if (repeatListener != null) {
                    repeatListener.repeatComplete();
                }
                handler.removeCallbacks(this);
            }
        }
    }

    public interface LongClickRepeatListener {

        void repeatAction();

        void repeatComplete();
    }
}
