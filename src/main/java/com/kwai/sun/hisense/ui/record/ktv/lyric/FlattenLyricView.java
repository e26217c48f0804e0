/*
 * Shows lyric lines as a vertical scrolling list, with one TextView per line stacked in a
 * LinearLayout inside the ScrollView. bind copies the lines, records each line's start and end
 * time and builds the line views, then requests layout. onLayout then records each line's padded
 * top and bottom and the total height, and marks the view prepared. The getXxxAt accessors read
 * these parallel lists by index and return 0 or null when out of range, so positions are only
 * meaningful once isPrepared is true. Subclasses hook in through onBound, createLineView,
 * getHorizontalPadding and getBottomPadding.
 */
package com.kwai.sun.hisense.ui.record.ktv.lyric;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.record.ktv.KtvUtils;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.kwai.sun.hisense.util.AppGlobals;
import com.velbeno.utility.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlattenLyricView extends ScrollView {

	/**
	 * Parallel per-line lists indexed by line: lines, startTimes and endTimes are filled by bind,
	 * and tops and bottoms are replaced by onLayout.
	 */
	protected List<Lyrics.Line> lines = new ArrayList<>();
	protected List<Integer> tops = new ArrayList<>();
	protected List<Integer> bottoms = new ArrayList<>();
	protected List<Integer> startTimes = new ArrayList<>();
	protected List<Integer> endTimes = new ArrayList<>();


	private ColorStateList textColors;

	/**
	 * Added above and below each line view, then subtracted back out in onLayout, so the stored
	 * tops and bottoms bound the text rather than the padded view.
	 */
	protected final int verticalPadding = ViewUtils.dip2px(AppGlobals.getContext(), 4);

	protected final int extraPadding = ViewUtils.dip2px(AppGlobals.getContext(), 8);

	private int duration;
	/**
	 * False after reset and true once onLayout has measured every line view.
	 */
	private boolean prepared;
	private boolean touchEnabled = true;
	private int totalHeight;

	private Typeface typeface;

	private LinearLayout	container;

	public FlattenLyricView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// ColorStateList uses the first state set that matches, so the selected entry must precede
		// the empty catch-all entry.
		this.textColors = new ColorStateList(new int[][] {
				new int[] {android.R.attr.state_selected},
				new int[] {},
		}, new int[]{KtvUtils.LYRIC_SELECTED_COLOR, KtvUtils.LYRIC_NORMAL_COLOR});


		initAttrs(context, attrs);

		typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		// getBottomPadding is called during construction, so a subclass override runs before that
		// subclass's own field initializers.
		container.setPadding(0, 0, 0, getBottomPadding());

		// -1 is MATCH_PARENT for both width and height.
		addView(container, -1, -1);
	}

	private void initAttrs(Context context, AttributeSet attrs) {
	}

	/**
	 * Null lyrics or null mLines leave the current content untouched. Each line's end time is
	 * mStart + mDuration, e.g. start 1000 and duration 2500 give 3500.
	 */
	public void bind(Lyrics lyrics, int fileDuration) {
		if (lyrics == null || lyrics.mLines == null) {
			return;
		}

		duration = fileDuration;
		// Clears the lists before refilling them so they do not accumulate across binds.
		reset();

		lines.addAll(lyrics.mLines);
		container.removeAllViews();
		for (int i = 0; i < lines.size(); i++) {
			Lyrics.Line line = lines.get(i);

			startTimes.add(line.mStart);
			endTimes.add(line.mStart + line.mDuration);

			TextView	lineView = buildLineView(line);
			container.addView(lineView);
		}

		// reset cleared prepared, so the layout pass triggered here refills tops and bottoms.
		requestLayout();

		onBound();
	}

	/**
	 * Shows a single placeholder line holding the song text and the no-lyrics string, with its
	 * time span set by duration.
	 */
	public void bindEmptyLyrics(String artistNameAndSongName) {
		String emptyLyrics = "\n" + artistNameAndSongName + "\n" + AppGlobals.getContext().getString(R.string.ktv_no_lyrics);

		int lineTime = 100 * 1000;
		duration = lineTime;

		// Fake line
		Lyrics.Line line = new Lyrics.Line();
		line.mDuration = 500;
		line.mStart = 0;
		line.mText = emptyLyrics;

		reset();

		lines.addAll(Collections.singletonList(line));
		container.removeAllViews();
		for (int i = 0; i < lines.size(); i++) {
			startTimes.add(line.mStart);

			if (i > 0) {
				endTimes.add(line.mStart - 1);
			}

			TextView	lineView = buildLineView(line);
			container.addView(lineView);
		}

		// With the one placeholder line this sets its end time to 100000, so getDurationAt(0) is
		// 100000 even though mDuration is 500.
		endTimes.add(duration);

		requestLayout();

		onBound();
	}

	/**
	 * Does not remove child views, so callers must also clear the container.
	 */
	private void reset() {
		prepared = false;
		lines.clear();
		tops.clear();
		bottoms.clear();
		startTimes.clear();
		endTimes.clear();
		scrollTo(0, 0);
	}

	/**
	 * Subclass should override this method to init after bind.
	 */
	protected void onBound() {
	}

	private TextView buildLineView(Lyrics.Line line) {
		TextView	lineView = createLineView(line);
		lineView.setTextColor(textColors);
		lineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, KtvUtils.LYRIC_TEXT_SIZE);
		lineView.setPadding(getHorizontalPadding(), verticalPadding, getHorizontalPadding(), verticalPadding);
		lineView.setGravity(Gravity.CENTER);
		lineView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
		lineView.setText(line.mText);
		lineView.setTypeface(typeface);
		return lineView;
	}

	/**
	 * Hook for subclasses. buildLineView then overrides colour, size, padding, gravity, layout
	 * params, text and typeface on whatever view this returns.
	 */
	protected TextView createLineView(Lyrics.Line line) {
		return new TextView(getContext());
	}

	protected int getHorizontalPadding() {
		return 0;
	}

	protected int getBottomPadding() {
		return 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!prepared || changed) {
			int childCount = container.getChildCount();
			int paddingTop = getPaddingTop();
			// New lists are built and then swapped in, so the getters keep returning the old
			// values until the pass finishes.
			List<Integer> top = new ArrayList<>(childCount);
			List<Integer> bottom = new ArrayList<>(childCount);
			totalHeight = 0;
			for (int i = 0; i < childCount; i++) {
				View	lineView = container.getChildAt(i);
				top.add(lineView.getTop() + paddingTop + verticalPadding);

				bottom.add(lineView.getBottom() + paddingTop - verticalPadding);

				// Sums the full child heights, including verticalPadding.
				totalHeight += lineView.getHeight();
			}

			tops = top;
			bottoms = bottom;
			prepared = true;
		}
	}

	public void clearLyrics() {
		reset();
		container.removeAllViews();
		requestLayout();
	}

	public int getTotalHeight() {
		return totalHeight;
	}

	public int getContentHeight() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	public int getTopAt(int i) {
		// An out-of-range index yields 0, which cannot be told apart from a real top of 0.
		return i >= 0 && i < tops.size() ? tops.get(i) : 0;
	}

	public int getBottomAt(int i) {
		return i >= 0 && i < bottoms.size() ? bottoms.get(i) : 0;
	}

	public int getHeightAt(int i) {
		// Only bottoms is bounds-checked, because tops and bottoms are always filled to the same
		// size.
		return i >= 0 && i < bottoms.size() ? bottoms.get(i) - tops.get(i) : 0;
	}

	public View getViewAt(int i) {
		return i >= 0 && i < container.getChildCount() ? container.getChildAt(i) : null;
	}

	public Lyrics.Line getLineAt(int i) {
		return i >= 0 && i < lines.size() ? lines.get(i) : null;
	}

	public int getStartTimeAt(int i) {
		return i >= 0 && i < startTimes.size() ? startTimes.get(i) : 0;
	}

	public int getEndTimeAt(int i) {
		return i >= 0 && i < endTimes.size() ? endTimes.get(i) : 0;
	}

	public int getDurationAt(int i) {
		// startTimes and endTimes have equal length after either bind method.
		return i >= 0 && i < startTimes.size() ? endTimes.get(i) - startTimes.get(i) : 0;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			return touchEnabled ? super.dispatchTouchEvent(ev) : false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return touchEnabled ? false : true;
	}

	public void enableTouch() {
		touchEnabled = true;
	}

	public void disableTouch() {
		touchEnabled = false;
	}

	public boolean isPrepared() {
		return prepared;
	}

}
