/*
 * A compound view that lets the user step an integer setting between MIN and MAX with two buttons,
 * showing it on an inner ruler. Button presses go through onLeftClick or onRightClick into
 * setValue, which range-checks, reports the new value to the listener and moves the ruler
 * selector. The stored value changes only after both of those steps. A listener must be set before
 * any button step takes effect.
 */
package com.kwai.sun.hisense.ui.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding2.view.RxView;
import com.kwai.sun.hisense.R;

import java.util.concurrent.TimeUnit;

public class SoundEffectAdjustView extends RelativeLayout {
    public static final long MIN = -6;
    public static final long MAX = 6;
    public static final long PER = 1;
    private AdjustInnerRulerView rulerView;
    private ImageView leftBtn;
    private ImageView rightBtn;
    private ItemListener listener;
    /**
     * Current step count; the reported value is this times PER, so with PER of 1 it equals the
     * reported value.
     */
    private int value = 0;

    public SoundEffectAdjustView(Context context) {
        super(context);
        initViews();
    }

    public SoundEffectAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SoundEffectAdjustView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_adjust_effect, this);
        rulerView = findViewById(R.id.ruler_view);
        rulerView.setOnClickListener(null);
        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        // The ruler starts at 0 across -6..6 in steps of 1, matching the initial value field.
        rulerView.setValue(0, MIN, MAX, PER);
        // Only the first emission in each 500 ms window reaches the handler, so rapid taps step
        // once.
        RxView.a(leftBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> onLeftClick(o));
        RxView.a(rightBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> onRightClick(o));
    }

    private void onLeftClick(Object o) throws Exception {
        // Presses are ignored until setListener has been called.
        if (listener != null) {
            setValue(value - 1);
        }
    }

    private void onRightClick(Object o) throws Exception {
        if (listener != null) {
            setValue(value + 1);
        }
    }

    public void setValue(int i) {
        long finalValue = i * PER;
        // Out-of-range steps are dropped with no callback: at value 6 a right press asks for 7, 7
        // > MAX, so value stays 6.
        if (finalValue > MAX || finalValue < MIN) {
            return;
        }
        listener.onMove(finalValue);
        rulerView.setSelectorValue(finalValue);
        this.value = i;
    }

    public interface ItemListener {

        void onMove(long deltaValue);
    }
}
