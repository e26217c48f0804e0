/*
 * Compound view that inflates a labelled seek bar layout into itself, binds the inner bar and two
 * text views, and takes progress as a fraction. Construction inflates, reads attributes and binds
 * in that order. It then shows the label and gives the inner bar a 0..10000 range with a
 * ScaleSeekBarChangeListener built around this view.
 */
package com.kwai.sun.hisense.ui.view.seekBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;

public class SeekBarWithScale extends RelativeLayout {

    private View rootView;

    @BindView(R.id.seekbar_inner)
    SoundSeekBar mSeekBar;

    @BindView(R.id.scale_text)
    TextView mTextView;

    @BindView(R.id.right_text)
    TextView mRightTextView;


    ScaleSeekBarListener scaleListener;

    String label = "";

    String TAG = "SeekBarWithScale";

    public SeekBarWithScale(Context context, AttributeSet attrs, int defStyleAttr) {
        // Both shorter constructors end here, with null attributes or a zero default style.
        super(context, attrs, defStyleAttr);
        setupViews(context, attrs);
    }

    public SeekBarWithScale(Context context) {
        this(context, null);
    }


    double value;

    public SeekBarWithScale(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setValue(double value) {
        this.value = value;
        net.lucode.hackware.magicindicator.buildins.b_2.a(mRightTextView, value);
    }

    private void setupViews(Context context, AttributeSet attrs) {
        // Binding needs the inflated children, so it has to follow this call.
        rootView = LayoutInflater.from(context).inflate(R.layout.seekbar_with_scale, this);
        readAttributes(attrs);
        ButterKnife.bind(this, rootView);

        mTextView.setText(label);

        // 10000 steps keep four decimal places of the fraction given to setProgress.
        mSeekBar.setMax(10000);
        mSeekBar.setOnSeekBarChangeListener(new ScaleSeekBarChangeListener(this));
    }

    private void readAttributes(AttributeSet attrs) {

        // Without attributes the label stays empty.
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs,
                    com.kwai.sun.hisense.R.styleable.SeekBarLabel);

            label = array.getString(0);

            array.recycle();
        }
    }

    public void setScaleListener(ScaleSeekBarListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    public void setProgress(float progress) {
        Log.e(TAG, " setProgress progress=" + progress);
        // The fraction is scaled to 0..10000 and truncated, e.g. 0.12345 becomes 1234.
        mSeekBar.setProgress((int) (progress * 10000));
    }

    public int getMax() {
        return mSeekBar.getMax();
    }
}
