/*
 * Draws an on/off switch as a rounded track with a circular, shadowed thumb that a Rebound spring
 * slides between the two ends. A tap goes through handleClick, which flips the state only when an
 * OnToggleChangeListener is set and allows it. updateSpring then turns the state into a spring
 * target, and each spring frame calls applyAnimationValue to move the thumb. The spring listener
 * is attached in onAttachedToWindow and removed in onDetachedFromWindow, and onLayout computes the
 * end positions the thumb moves between.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.util.ScreenUtils;

public class ToggleButton extends View {

    private int onColor = Color.parseColor("#8965FF");

    private int offColor = Color.parseColor("#F4F4FC");

    private int thumbColor = Color.parseColor("#FFFFFF");

    private float centerY;

    private float leftCenterX;

    private float rightCenterX;

    private float thumbX, thumbSize;

    private float leftThumbX;

    private float rightThumbX;

    private int thumbMaxSize;

    private int currentTrackColor = offColor;

    private boolean toggled = false;

    /**
     * The default is 2 raw pixels; the attribute is read as a dimension already converted to
     * pixels.
     */
    private int thumbMargin = 2;

    private float cornerRadius;

    private Paint paint;

    private Spring spring;

    private SpringSystem springSystem;

    private int shadowRadius = ScreenUtils.dpToPx(5);

    private int shadowDx = 0;

    private int shadowDy = ScreenUtils.dpToPx(2);

    private int shadowColor = Color.parseColor("#33000000");

    private RectF bounds;

    private OnToggleChangeListener onToggleChangeListener;

    private View.OnClickListener onToggleClickListener;

    /**
     * Used only for taps; the public toggle and switch methods take their own flag.
     */
    private boolean animate = true;

    private ToggleButton(Context context) {
        super(context);
        bounds = new RectF();
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        bounds = new RectF();
        setup(attrs);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bounds = new RectF();
        setup(attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        spring.removeListener(springListener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        spring.addListener(springListener);
    }

    public void setup(AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        springSystem = SpringSystem.create();
        spring = springSystem.createSpring();
        // Tension 50 with friction 7 gives an underdamped spring, so its value can briefly pass 0
        // or 1.
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50, 7));
        setOnClickListener(view -> handleClick(view));

        TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.ToggleButton);
        onColor = attr.getColor(4, onColor);
        thumbColor = attr.getColor(5, thumbColor);
        offColor = attr.getColor(3, offColor);
        thumbMargin = attr.getDimensionPixelSize(1,
                thumbMargin);
        animate = attr.getBoolean(0, animate);
        attr.recycle();
        // The track starts in the off color, matching toggled being false.
        currentTrackColor = offColor;
    }

    private void handleClick(View view) {
        // Without an OnToggleChangeListener a tap never toggles; the click listener is still
        // called on every tap, after any toggle.
        if (onToggleChangeListener != null && onToggleChangeListener.canToggle()) {
            toggle(animate);
        }
        if (onToggleClickListener != null) {
            onToggleClickListener.onClick(view);
        }
    }

    /**
     * Flips the state and always notifies, unlike switchOn, switchOff, setToggleOn and
     * setToggleOff, which change it silently.
     */
    public void toggle(boolean animate) {

        toggled = !toggled;
        updateSpring(animate);
        if (onToggleChangeListener != null) {
            onToggleChangeListener.onToggle(toggled);
        }
    }

    public void turnOn() {
        // Returns early when already on, so the listener hears only real changes; the move is
        // always animated.
        if (toggled) {
            return;
        }
        switchOn();
        if (onToggleChangeListener != null) {
            onToggleChangeListener.onToggle(toggled);
        }
    }

    public void turnOff() {
        if (!toggled) {
            return;
        }
        switchOff();
        if (onToggleChangeListener != null) {
            onToggleChangeListener.onToggle(toggled);
        }
    }

    public void switchOn() {
        setToggleOn(true);
    }

    public void setToggleOn(boolean animate) {
        toggled = true;
        updateSpring(animate);
    }

    public void switchOff() {
        setToggleOff(true);
    }

    public void setToggleOff(boolean animate) {
        toggled = false;
        updateSpring(animate);
    }

    /** Same as turnOn: the listener hears the change. */
    public void toggleOn() {
        turnOn();
    }

    /** Same as turnOff: the listener hears the change. */
    public void toggleOff() {
        turnOff();
    }

    /** Switches on with the animation, without telling the listener (as switchOn). */
    public void setToggleOn() {
        setToggleOn(true);
    }

    /** Switches off with the animation, without telling the listener (as switchOff). */
    public void setToggleOff() {
        setToggleOff(true);
    }

    public boolean isToggleOn() {
        return toggled;
    }

    private void updateSpring(boolean animate) {
        // Animated: only the spring's target changes, and the listener drives the frames.
        // Otherwise the spring jumps to the end and applyAnimationValue runs here, since no spring
        // frame will follow.
        if (animate) {
            spring.setEndValue(toggled ? 1 : 0);
        } else {
            spring.setCurrentValue(toggled ? 1 : 0);
            applyAnimationValue(toggled ? 1 : 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        Resources r = Resources.getSystem();

        // wrap_content or unspecified sizes become exactly 50 by 30 dp, using the system display
        // metrics; exact sizes pass through unchanged.
        super.onMeasure(
                (measureWidthMode == MeasureSpec.UNSPECIFIED || measureWidthMode == MeasureSpec.AT_MOST) ?
                        MeasureSpec.makeMeasureSpec((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics()), MeasureSpec.EXACTLY) :
                        widthMeasureSpec,
                (measureHeightMode == MeasureSpec.UNSPECIFIED || measureHeightMode == MeasureSpec.AT_MOST) ?
                        MeasureSpec.makeMeasureSpec((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, r.getDisplayMetrics()), MeasureSpec.EXACTLY) :
                        heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int width = getWidth();
        int height = getHeight();
        // Half the shorter side gives a pill shape. At 100 by 60 px the radius is 30, the thumb
        // center runs from x 30 to x 70, and with a 2 px margin thumbMaxSize is 56.
        cornerRadius = Math.min(width, height) * 0.5f;

        centerY = cornerRadius;
        leftCenterX = cornerRadius;
        rightCenterX = width - cornerRadius;

        leftThumbX = leftCenterX;
        rightThumbX = rightCenterX;

        thumbMaxSize = height - thumbMargin * 2;
        // Placing the thumb from toggled here keeps it at the correct end after a layout, even if
        // no spring frame has run.
        thumbX = toggled ? rightThumbX : leftThumbX;
        thumbSize = 0;
    }

    private int clamp(int value, int low, int high) {
        return Math.min(Math.max(value, low), high);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Draw the background
        bounds.set(0, 0, getWidth(), getHeight());
        // The track color follows toggled directly, so it switches at once while the thumb slides.
        // The shared paint still carries the thumb shadow from the last frame, so that shadow is
        // cleared before the track is filled.
        paint.setColor(toggled ? onColor : offColor);
        paint.setShadowLayer(0, 0, 0, 0);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

        // Draw the thumb with its shadow
        float thumbSizeHalf = thumbMaxSize * 0.5f;
        bounds.set(thumbX - thumbSizeHalf, centerY - thumbSizeHalf, thumbX + thumbSizeHalf, centerY + thumbSizeHalf);
        paint.setColor(thumbColor);
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        // A corner radius of half the side turns the square into a circle of diameter thumbMaxSize
        // centered at thumbX.
        canvas.drawRoundRect(bounds, thumbSizeHalf, thumbSizeHalf, paint);
    }

    private void applyAnimationValue(double input) {
        // Change the center of the thumb
        thumbX = (float) SpringUtil.mapValueFromRangeToRange(input, 0, 1, leftThumbX, rightThumbX);

        // Change the size of the thumb
        thumbSize = (float) SpringUtil.mapValueFromRangeToRange(1 - input, 0, 1, 10, thumbMaxSize);

        // y, r and g take the on color's blue, red and green, and a, s and b the off color's.
        // Mapping from 1 - input yields the on channels at input 1 and the off channels at input
        // 0.
        int y = Color.blue(onColor);
        int r = Color.red(onColor);
        int g = Color.green(onColor);
        int a = Color.blue(offColor);
        int s = Color.red(offColor);
        int b = Color.green(offColor);
        // Avoid colors outside the range 0, 255
        y = (int) (SpringUtil.mapValueFromRangeToRange(1 - input, 0, 1, y, a));
        r = (int) (SpringUtil.mapValueFromRangeToRange(1 - input, 0, 1, r, s));
        g = (int) (SpringUtil.mapValueFromRangeToRange(1 - input, 0, 1, g, b));
        y = clamp(y, 0, 255);
        r = clamp(r, 0, 255);
        g = clamp(g, 0, 255);

        // Color.rgb takes the channels in red, green, blue order and makes the result fully
        // opaque, dropping the alpha of both colors.
        currentTrackColor = Color.rgb(r, g, y);

        postInvalidate();
    }

    /**
     * Receives each spring frame while the view is attached and forwards the spring's current
     * value.
     */
    SimpleSpringListener springListener = new SimpleSpringListener() {
        @Override
        public void onSpringUpdate(Spring s) {
            double value = s.getCurrentValue();
            applyAnimationValue(value);
        }
    };


    public void setOnToggleChanged(OnToggleChangeListener onToggleChangeListener) {
        this.onToggleChangeListener = onToggleChangeListener;
    }

    /** Told about every tap, after the tap has toggled (when the listener let it). */
    public void setOnToggleClickListener(View.OnClickListener onToggleClickListener) {
        this.onToggleClickListener = onToggleClickListener;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public interface OnToggleChangeListener {
        void onToggle(boolean on);

        /**
         * handleClick asks this before flipping, so returning false blocks toggling by tap but not
         * the public toggle methods.
         */
        default boolean canToggle() {
            return true;
        }
    }
}
