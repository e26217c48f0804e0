/*
 * Draws a horizontal seek bar on a canvas: a track across the full width, a progress line ending
 * at a thumb drawable, the integer progress value printed above the thumb, and an optional dot
 * marking a preferred value. A touch becomes a fraction of the content width, which applyFraction
 * clamps and rounds to an integer step before notifying the OnSeekArcChangeListener and
 * invalidating. onDraw maps that fraction back to pixels and snaps it to the preferred dot or to
 * the bar's middle when it is close. With auto-hide on, the text appears at full opacity on touch,
 * and a ValueAnimator fades it out two seconds after release. The paints are built once at
 * construction from the attribute colors, so a color or width changed later must also be pushed
 * into the matching Paint.
 */
package com.kwai.sun.hisense.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.velbeno.utility.DensityUtil;

import com.kwai.common.android.handler.MainHandler;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.module.component.common.utils.ResourceUtils;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.AppContext;

/**
 * 可以指定进度值显示位置的 SeekBar
 *
 */

public class RSeekBar extends AutoFadeView
{

	private static final String TAG = "RSeekBar";

	private int gradientStartColor;
	/**
	 * gradient end color
	 */
	private int gradientEndColor;

	private LinearGradient gradient;

	/**
	 * 总进度条颜色
	 */
	private int totalColor = ResourceUtils.getColor(R.color.color_E1E1E1);
	/**
	 * 总进度条宽度
	 */
	private int trackWidth = DensityUtil.dpToPx(GlobalData.app(), 3);

	private int trackColor;
	/**
	 * 最佳进度标记的颜色
	 */

	private int strokeColor = ResourceUtils.getColor(R.color.white);
	/**
	 * 进度条颜色
	 */
	private int progressColor = -1;
	/**
	 * Used to set the progress text color.
	 */
	private int textColor = ResourceUtils.getColor(R.color.white);
	/**
	 * 让用户知道进度
	 */
	private String progressText;

	/**
	 * 进度文字大小
	 */
	private int textSize = 13;

	/**
	 * 进度值的大小
	 */
	private float progressValue;
	/**
	 * the max value that the seek arc can reach
	 */
	private int max = 100;// 默认最大值 100
	/**
	 * 知道最小值是多少
	 */
	private int min = 0;// 默认最小值 0
	/**
	 * 标准进度的宽度
	 */
	private int mostSuitableStrokeWidth = DensityUtil.dpToPx(GlobalData.app(), 3);
	/**
	 * 最佳进度(归一化)
	 */
	private float mostSuitableFraction;
	/**
	 * 是否绘制最佳进度
	 */
	private boolean drawMostSuitable;

	private boolean touching;

	private OnSeekArcChangeListener seekArcChangeListener;
	/**
	 * 正常化进度，当前进度
	 */
	private float normalizedProgress;

	private Paint totalPaint, mostSuitablePaint, progressPaint, textPaint;
	/**
	 * progress bar width
	 */
	private int progressWidth = DensityUtil.dpToPx(GlobalData.app(), 5);

	private boolean shadowEnabled;

	private boolean showText;

	private int textShadowStrokeWidth = 2;

	private int textShadowColor = ResourceUtils.getColor(R.color.color_4C000000);

	/**
	 * 标准进度偏差
	 */
	private float mostSuitableTolerance = 0.02f;

	private Drawable thumbDrawable;

	private boolean tracking = false;

	private Rect textBounds = new Rect();
	/**
	 * 最佳进度标记的大小
	 */
	private int mostSuitableSize;

	private float previousProgress;
	/**
	 * 是否自动隐藏
	 */
	private boolean autoHide;

	/**
	 * When true, the progress line starts at the bar's middle instead of the left edge; set
	 * through setMiddle.
	 */
	private boolean middle;
	/**
	 * 自动隐藏时进度条距离底部的偏移量
	 */
	private int verticalOffset;
	/**
	 * 字体透明度
	 */
	private float textAlpha;

	/**
	 * The running fade, or null after cancelFade2; startFade creates a new one each time.
	 */
	private ValueAnimator fadeAnimator;

	/**
	 * Set by cancelFade2 and cleared by startFade; onFadeUpdate ignores frames while it is set, so
	 * a cancelled fade cannot lower textAlpha after showTextNow has raised it to 1.
	 */
	boolean fadeCancelled;
	/**
	 * 进度文字距离thumb的距离
	 */
	private int textBaselineGap;


	/**
	 * With no attributes the default thumb drawable is loaded here, before initPaints, which sets
	 * the thumb's bounds and needs it to be non-null.
	 */
	public RSeekBar(Context context)
	{
		super(context);
		mostSuitableSize = DensityUtil.dpToPx(AppContext.context, 3);
		verticalOffset = DensityUtil.dpToPx(AppContext.context, 15);
		textAlpha = 0.0f;
		textBaselineGap = DensityUtil.dpToPx(AppContext.context, 3);
		thumbDrawable = ResourceUtils.getDrawable(R.drawable.seekbar_thumb);
		initPaints();
	}

	/**
	 * readAttributes must run before initPaints, because the paints copy the colors it reads and
	 * initPaints sizes the thumb drawable it loads.
	 */
	public RSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mostSuitableSize = DensityUtil.dpToPx(AppContext.context, 3);
		verticalOffset = DensityUtil.dpToPx(AppContext.context, 15);
		textAlpha = 0.0f;
		textBaselineGap = DensityUtil.dpToPx(AppContext.context, 3);
		readAttributes(context, attrs);
		initPaints();
	}

	public RSeekBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mostSuitableSize = DensityUtil.dpToPx(AppContext.context, 3);
		verticalOffset = DensityUtil.dpToPx(AppContext.context, 15);
		textAlpha = 0.0f;
		textBaselineGap = DensityUtil.dpToPx(AppContext.context, 3);
		readAttributes(context, attrs);
		initPaints();
	}

	/**
	 * Posted to the main handler by scheduleAutoHide and removed by showTextNow and
	 * scheduleAutoHide, so only the delay from the last release leads to a fade.
	 */
	Runnable fadeRunnable = () -> restartFade();

	private void restartFade()
	{
		cancelFade2();
		startFade();
	}


	/**
	 * Adding 0.5 before the int cast rounds positive values to the nearest pixel. At density 3, 5
	 * dp gives 15.5, which casts to 15, while -5 dp gives -14.5, which the cast truncates toward
	 * zero to -14.
	 */
	public static int dpToPx(Context context, float dp)
	{
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}


	/**
	 * Reads by raw index into the RSeekBar styleable, so each number must match that styleable's
	 * attribute order. When an attribute is absent, each color falls back to a resource color and
	 * the thumb falls back to the default drawable. The array is recycled at the end and must not
	 * be read after that.
	 */
	private void readAttributes(Context context, AttributeSet attrs)
	{
		TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.RSeekBar);
		showText = styledAttributes.getBoolean(10, true);
		shadowEnabled = styledAttributes
				.getBoolean(8,
						false);
		autoHide = styledAttributes
				.getBoolean(9,
						false);
		trackColor = styledAttributes
				.getColor(3, context.getResources().getColor(R.color.color_29FFFFFF));
		gradientStartColor = styledAttributes
				.getColor(2,
						context.getResources().getColor(R.color.color_59FFA4_30));
		gradientEndColor = styledAttributes
				.getColor(1,
						context.getResources().getColor(R.color.color_59FFA4_30));
		totalColor = styledAttributes
				.getColor(5, context.getResources().getColor(R.color.color_E1E1E1));
		strokeColor = styledAttributes
				.getColor(4, context.getResources().getColor(R.color.white));
		textColor = styledAttributes
				.getColor(7, context.getResources().getColor(R.color.white));

		thumbDrawable = styledAttributes.getDrawable(6);
		if (thumbDrawable == null)
		{
			thumbDrawable = ResourceUtils.getDrawable(R.drawable.seekbar_thumb);
		}
		setAutoFadeEnable(styledAttributes.getBoolean(0, false));
		styledAttributes.recycle();
	}

	/**
	 * Gives the new drawable the 6 dp half-size used while tracking, centered on the origin so
	 * onDraw can place it by translating the canvas; endTracking later shrinks it to 5 dp.
	 */
	public void setThumb(Drawable thumbDrawable)
	{
		this.thumbDrawable = thumbDrawable;
		this.thumbDrawable.setBounds(dpToPx(getContext(),-6), dpToPx(getContext(),-6), dpToPx(getContext(),6),
				dpToPx(getContext(),6));
		invalidate();
	}

	/**
	 * Replaces the widths from the field initializers with a 3 dp track, a 4 dp marker stroke and
	 * 3 dp progress, then builds one Paint per layer from the current color fields. A color
	 * assigned to a field afterwards only takes effect where a setter also updates the Paint.
	 */
	private void initPaints()
	{
		trackWidth = DensityUtil.dpToPx(AppContext.context, 3);
		mostSuitableStrokeWidth = DensityUtil.dpToPx(AppContext.context, 4);
		progressWidth = DensityUtil.dpToPx(AppContext.context, 3);
		thumbDrawable.setBounds(dpToPx(getContext(),-5), dpToPx(getContext(),-5), dpToPx(getContext(),5),
				dpToPx(getContext(),5));
		// seekArc paint
		totalPaint = new Paint();
		totalPaint.setColor(totalColor);
		totalPaint.setAntiAlias(true);
		totalPaint.setStyle(Style.FILL);
		totalPaint.setStrokeWidth(trackWidth);
		totalPaint.setStrokeCap(Cap.ROUND);

		mostSuitablePaint = new Paint();
		mostSuitablePaint.setColor(strokeColor);
		mostSuitablePaint.setAntiAlias(true);
		mostSuitablePaint.setStyle(Style.FILL);
		mostSuitablePaint.setStrokeWidth(mostSuitableStrokeWidth);
		mostSuitablePaint.setStrokeCap(Cap.SQUARE);

		progressPaint = new Paint();
		progressPaint.setColor(progressColor);
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Style.FILL);
		progressPaint.setStrokeWidth(progressWidth);
		progressPaint.setStrokeCap(Cap.ROUND);

		textPaint = new TextPaint();
		textPaint.setColor(textColor);
		textPaint.setAntiAlias(true);
		// Center alignment lets onDraw pass x 0 after translating to the thumb, which centers the
		// number over it.
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(dpToPx(getContext(),textSize));
		textPaint.setTypeface(Typeface.SANS_SERIF);
		updateShadow();

	}

	/**
	 * Only adds the shadow; onFadeUpdate removes it, and onDraw calls this again once the text is
	 * fully visible.
	 */
	private void updateShadow()
	{
		if (shadowEnabled)
		{
			textPaint.setShadowLayer(4, 0, 3f, textShadowColor);
		}

	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		LinearGradient linearGradient = gradient;
		// right holds the left padding, the x where the track and the progress start; width is the
		// content width between the two paddings.
		int right = getPaddingLeft();
		int width = getMeasuredWidth() - getPaddingRight() - right;

		float x = right;
		// With auto-hide the bar sits verticalOffset above the bottom edge, otherwise at
		// mid-height; half the track width is subtracted in both cases.
		float y = (autoHide ? getHeight() - verticalOffset : getHeight() / 2) - trackWidth / 2f;

		// halfWidth does not include the left padding; middle mode adds x to it, while the middle
		// snap below uses it as it is.
		float halfWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;

		//画完成度

		canvas.drawLine(right, y, getMeasuredWidth() - getPaddingRight(), y, totalPaint);

		// 绘制最佳进度的圆点
		if (drawMostSuitable)
		{
			mostSuitablePaint.setColor(strokeColor);
			canvas.drawCircle(
					x + width * mostSuitableFraction,
					y,
					mostSuitableSize / 2,
					mostSuitablePaint);
		}

		// 进度接近最佳进度时吸附到最佳进度
		if (Math.abs(mostSuitableFraction - normalizedProgress) <= mostSuitableTolerance)
		{
			// The snap is written back into normalizedProgress, so it persists after drawing, and
			// it is checked even when the marker is not drawn. With the default tolerance 0.02 and
			// a marker at 0.5, a progress of 0.51 becomes exactly 0.5.
			normalizedProgress = mostSuitableFraction;
		}

		// 进度末端接近中点时吸附到中点
		float rightX = Math.abs(normalizedProgress * width + x - halfWidth) < mostSuitableTolerance * width ? halfWidth
				: normalizedProgress * width + x;
		// 画进度
		if (!middle)
		{
			// rightX is the thumb's x: the end of the progress, or halfWidth when that end lies
			// within tolerance times width of it. With width 300 and tolerance 0.02, that window
			// is 6 px.
			canvas.drawLine(x, y, rightX, y, progressPaint);
		}
		else
		{
			canvas.drawLine(halfWidth + x, y, rightX, y, progressPaint);
		}

		// 获得进度值
		progressValue = normalizedProgress * (max - min) + min;
		// 设置进度text
		progressText = String.valueOf((int) progressValue);
		// 获得进度text的长宽
		textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
		// Setting the color also resets the alpha to the color's own, so the fade alpha below has
		// to be applied after this line on every frame.
		textPaint.setColor(textColor);
		// Text that is always shown keeps its shadow. Otherwise the fade alpha applies until
		// textAlpha reaches 1, when the shadow returns; at textAlpha 0 the number is drawn fully
		// transparent.
		if (showText)
		{
			updateShadow();
		}
		else
		{
			if (textAlpha < 1.0f)
			{
				textPaint.setAlpha((int) (textAlpha * 255));
			}
			else
			{
				updateShadow();
			}
		}

		// Moving the origin to the thumb center lands both the origin-centered thumb bounds and
		// the text at x 0 on it; the text baseline sits the text height plus textBaselineGap above
		// the track.
		canvas.translate(rightX, y);
		thumbDrawable.draw(canvas);
		Rect textBounds = new Rect();
		String progressText = String.valueOf((int) progressValue);
		textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
		canvas.drawText(progressText, 0, -textBounds.height() - textBaselineGap, textPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{

		// Stops parents such as scrolling containers from taking over the gesture; this is
		// released again on ACTION_UP or ACTION_CANCEL.
		getParent().requestDisallowInterceptTouchEvent(true);

		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// Tracking starts before the first position is applied, so the listener gets
				// onStartTrackingTouch before the first onProgressChanged.
				showTextNow();
				beginTracking();
				handleTouch(event);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// The final position is applied before endTracking, so the last onProgressChanged
				// comes before onStopTrackingTouch; the fade is scheduled afterwards.
				handleTouch(event);
				endTracking();
				setPressed(false);
				scheduleAutoHide();
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_MOVE:
				handleTouch(event);
				break;

		}

		// Every event is consumed, so the bar keeps receiving the rest of the gesture.
		return true;
	}

	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();
		// Passes the pressed state set in handleTouch to a stateful thumb drawable so it can
		// change its look while touched.
		if (thumbDrawable != null && thumbDrawable.isStateful())
		{
			int[] drawableState = getDrawableState();
			thumbDrawable.setState(drawableState);
		}
		invalidate();
	}

	/**
	 * 开始跟踪进度
	 */
	private void beginTracking()
	{
		// Enlarges the thumb to a 6 dp half-size and notifies the listener, then stores the value
		// from before the drag in previousProgress.
		tracking = true;
		thumbDrawable.setBounds(dpToPx(getContext(),-6), dpToPx(getContext(),-6), dpToPx(getContext(),6),
				dpToPx(getContext(),6));
		invalidate();
		if (seekArcChangeListener != null)
		{
			seekArcChangeListener.onStartTrackingTouch(this);
		}
		previousProgress = getProgressValue();
	}

	/**
	 * 停止进度跟踪
	 */
	private void endTracking()
	{
		// Restores the 5 dp thumb; the stop is reported with fromUser false, the only value passed
		// here.
		touching = false;
		tracking = false;
		thumbDrawable.setBounds(dpToPx(getContext(),-5), dpToPx(getContext(),-5), dpToPx(getContext(),5),
				dpToPx(getContext(),5));
		invalidate();
		if (seekArcChangeListener != null)
		{
			seekArcChangeListener.onStopTrackingTouch(this, false);
		}
	}

	/**
	 * 处理touch事件
	 *
	 * @param event
	 */
	private void handleTouch(MotionEvent event)
	{
		// Each call goes through setFraction with fromUser true, so the listener hears it only
		// when the fraction differs from the current one.
		touching = true;
		setPressed(true);
		float x = event.getX();
		float y = event.getY();

		setFraction(fractionFromX(x, y), true);
	}

	private float fractionFromX(float x, float y)
	{
		// With 20 px padding on each side of a 340 px view, x 170 gives (170 - 20) / 300 = 0.5.
		// Touches past either end fall outside 0..1 and are clamped by applyFraction; only x is
		// used.
		return (x - getPaddingLeft()) / (getMeasuredWidth() - getPaddingRight() - getPaddingLeft());
	}

	private void setFraction(float f, boolean animate)
	{
		applyFraction(f, animate);
	}

	private void applyFraction(float f, boolean b)
	{
		// Clamps f to 0..1, truncates the value to an integer step and stores normalizedProgress
		// back from that integer, so the thumb moves in whole steps. With min 0 and max 100, f
		// 0.456 gives progressValue 45 and normalizedProgress 0.45. The listener is called when b
		// is false or when the clamped f differs from the old fraction; f is compared before
		// rounding, so a drag within one step can report the same value again.
		float oldNormalizedProgress = normalizedProgress;
		if (f > 1)
			f = 1f;

		if (f < 0)
			f = 0f;

		progressValue = (int) (f * (max - min) + min);
		if (seekArcChangeListener != null && (oldNormalizedProgress != f || !b))
		{
			seekArcChangeListener.onProgressChanged(this, progressValue, b);
		}
		normalizedProgress = ((progressValue - min) * 1.0f / (max - min) * 1.0f);
		invalidate();
	}

	public void setStokerColor(int colorId)
	{
		// Takes a color resource id, not a color; onDraw also reapplies strokeColor to the marker
		// paint on each frame.
		strokeColor = ResourceUtils.getColor(colorId);
		mostSuitablePaint.setColor(strokeColor);
	}

	/**
	 * 获得进度值
	 *
	 * @return
	 */
	public float getProgressValue()
	{
		return progressValue;
	}

	/**
	 * 设置进度监听
	 *
	 * @param seekArcChangeListener
	 */
	public void setOnSeekArcChangeListener(OnSeekArcChangeListener seekArcChangeListener)
	{
		this.seekArcChangeListener = seekArcChangeListener;
	}

	/**
	 * self progress width
	 *
	 * @return
	 */

	public int getProgressWidth()
	{
		return progressWidth;
	}

	/**
	 * self progress width
	 *
	 * @param progressWidth
	 */
	public void setProgressWidth(int progressWidth)
	{
		this.progressWidth = progressWidth;
		progressPaint.setStrokeWidth(progressWidth);
	}

	/**
	 * self progress color
	 *
	 * @param progressColor
	 */
	public void setProgressColor(int progressColor)
	{
		progressPaint.setColor(progressColor);
		invalidate();
	}

	/**
	 * seekarc max value
	 *
	 * @return
	 */
	public int getMax()
	{
		return max;
	}

	/**
	 * seekarc max value
	 *
	 * @param max
	 */
	public void setMax(int max)
	{
		this.max = max;
		postInvalidate();
	}

	public int getMin()
	{
		return min;
	}

	public void setMin(int min)
	{
		this.min = min;
		postInvalidate();
	}

	public void setMiddle(boolean middle)
	{
		this.middle = middle;
		postInvalidate();
	}

	private void scheduleAutoHide()
	{
		// Cancels any running fade and any pending delay, then posts fadeRunnable 2000 ms later,
		// so each release restarts the countdown.
		if (autoHide)
		{
			cancelFade2();
			MainHandler.getInstance().removeCallbacks(fadeRunnable);
			MainHandler.getInstance().postDelayed(fadeRunnable, 2000);
		}
	}

	private void showTextNow()
	{
		if (autoHide)
		{
			//when the user touches the SeekBar, we show the text
			//immediately and disable the fade-out animation if it was running
			cancelFade2();
			MainHandler.getInstance().removeCallbacks(fadeRunnable);
			// textAlpha 1 also makes onDraw restore the text shadow.
			textAlpha = 1;
			postInvalidate();
		}
	}

	private void startFade()
	{
		// Clearing the flag first lets the fresh 300 ms animator, running from 1 to 0, reach
		// textAlpha.
		fadeCancelled = false;

		fadeAnimator = ValueAnimator.ofFloat(1f, 0f);
		fadeAnimator.addUpdateListener(this::onFadeUpdate);
		fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		fadeAnimator.setDuration(300);
		fadeAnimator.start();
	}

	private void onFadeUpdate(ValueAnimator animator)
	{
		if (!fadeCancelled)
		{
			textAlpha = (Float) animator.getAnimatedValue();
			if (textAlpha < 1)
			{
				// Drops the shadow on the first frame below full opacity, so the fading text is
				// not drawn over a solid shadow.
				textPaint.clearShadowLayer();
			}
			invalidate();
		}
	}

	private void cancelFade2()
	{
		if (fadeAnimator != null)
		{
			fadeAnimator.cancel();
			fadeAnimator = null;
		}
		fadeCancelled = true;
	}

	/**
	 * 滑动偏差范围
	 *
	 * @param percent
	 */
	public void setMostSuitableInterval(float percent)
	{
		// A fraction of the bar, not a value in min..max units; it sets both the marker snap
		// distance and the middle snap window in onDraw.
		mostSuitableTolerance = percent;
	}

	/**
	 * 动态设置进度
	 *
	 * @param progress
	 */
	public void setProgress(float progress)
	{
		previousProgress = getProgressValue();
		// Uses the current min and max: with min 0 and max 200, progress 50 gives 0.25.
		// normalizedProgress is set before applyFraction, so the old and new fractions match, and
		// the listener still hears the change because fromUser is false.
		normalizedProgress = (progress - min) * 1.0f / (max - min) * 1.0f;
		applyFraction(normalizedProgress, false);
		scheduleAutoFade();
	}

	/**
	 * 动态设置最佳进度
	 *
	 * @param mostSuitableFraction
	 */

	public void setMostSuitable(float mostSuitableFraction)
	{
		// Stored as a fraction of the current range, and later setMin or setMax calls do not
		// update it, so set the range first. With min 0 and max 200, a value of 50 becomes 0.25.
		this.mostSuitableFraction = (mostSuitableFraction - min) / (max - min);
		postInvalidate();
	}

	public void setDrawMostSuitable(boolean b)
	{
		drawMostSuitable = b;
		postInvalidate();
	}

	/**
	 * 设置进度text shadow颜色
	 *
	 * @param shadowColor
	 */
	public void setProgressTextShadowColor(int shadowColor)
	{
		// Only enables the shadow and stores its color; the paint picks it up the next time onDraw
		// calls updateShadow.
		shadowEnabled = true;
		textShadowColor = shadowColor;
	}

	/**
	 * 设置进度文字颜色
	 *
	 * @param color
	 */
	public void setProgressTextColor(int color)
	{
		textColor = color;
		textPaint.setColor(progressColor);
		postInvalidate();
	}

	/**
	 * 设置总进度条颜色
	 *
	 * @param color
	 */
	public void setTotalColor(int color)
	{
		totalColor = color;
		totalPaint.setColor(color);
		postInvalidate();
	}

	public void setTrackGradientColor(int color)
	{
		trackColor = color;
		gradientStartColor = color;
		gradientEndColor = color;

		postInvalidate();
	}

	/**
	 * SeekArc 的交互事件
	 *
	 */
	public interface OnSeekArcChangeListener
	{

		/**
		 * 通知进度更改
		 *
		 * @param seekArc
		 *            SeekArc的进度
		 * @param progress
		 *            进度
		 * @param fromUser
		 *            改变进度,true或者false
		 */
		void onProgressChanged(RSeekBar seekArc, float progress, boolean fromUser);

		/**
		 * 通知开始进度跟踪
		 *
		 * @param seekArc
		 *            进度
		 */
		void onStartTrackingTouch(RSeekBar seekArc);

		/**
		 * 通知停止进度跟踪
		 *
		 * @param seekArc
		 *            进度
		 * @param fromUser
		 *            true或者false
		 */
		void onStopTrackingTouch(RSeekBar seekArc, boolean fromUser);

		/**
		 * These defaults let an implementation supply only the three callbacks above.
		 */
		default boolean isNeedCheckReportName()
		{
			return true;
		}

		default String getReportName()
		{
			return "";
		}
	}
}
