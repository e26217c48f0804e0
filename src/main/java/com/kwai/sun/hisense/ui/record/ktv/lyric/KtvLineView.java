/*
 * A TextView for one lyric line that, while selected, repaints the sung part in a highlight
 * colour. On the first draw after its state is cleared, it builds one rectangle per meta from the
 * text layout. seek stores the playback time and invalidates the view. onDraw then clips to the
 * finished metas plus the elapsed fraction of the current meta, and redraws the text in the
 * highlight colour. The cached state is dropped on bind, on deselect and on layout changes.
 * Highlighting is skipped when there are no metas or when a meta wraps across lines.
 */
package com.kwai.sun.hisense.ui.record.ktv.lyric;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.record.ktv.KtvUtils;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.velbeno.utility.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class KtvLineView extends AppCompatTextView {

	private Lyrics.Line line;
	/**
	 * Per-meta parallel lists filled by computeRects and emptied by clearState.
	 */
	private List<Lyrics.Meta>	metas = new ArrayList<>();
	private List<Integer>	metaStarts = new ArrayList<>();
	private List<Integer>	metaEnds = new ArrayList<>();
	private List<Integer>   metaDurations = new ArrayList<>();
	private List<Integer>	startIndexes = new ArrayList<>();
	private List<Integer>	endIndexes = new ArrayList<>();
	private List<RectF> rects = new ArrayList<>();

	private Path highlightPath = new Path();
	private RectF tempRect = new RectF();

	/**
	 * Playback time on the same base as line.mStart plus the meta offsets.
	 */
	private int seekPosition;
	/**
	 * True while the rects match the current layout.
	 */
	private boolean measured;
	private boolean hasShadow;
	private boolean skipHighlight;
	private int highlightColor = KtvUtils.LYRIC_HIGH_LIGHT_COLOR;

	/**
	 * Clears no flags and sets anti-aliasing, bitmap filtering, dither and linear text for the
	 * highlight pass.
	 */
	private DrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);

	public KtvLineView(Context context) {
		super(context);
	}

	public KtvLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bind(Lyrics.Line line) {
		this.line = line;
		// Lets onDraw run for the highlight pass.
		setWillNotDraw(false);
		setText(line == null ? "" : line.mText);

		clearState();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		try {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		} catch (Exception e) {}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			setLayerType(View.LAYER_TYPE_NONE, null);
		} catch (Exception e) {}
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if (selected) {

			if (hasShadow) {
				setShadowLayer(ViewUtils.dip2px(getContext(), 1), 0, 0, getResources().getColor(R.color.black_50));
			}

		} else {

			if (hasShadow) {
				// A colour of 0 is fully transparent, which hides the shadow.
				setShadowLayer(ViewUtils.dip2px(getContext(), 1), 0, 0, 0);
			}

			// 清除状态

			clearState();
		}
	}

	public void seek(int position) {
		// skipHighlight is known only after the first draw, so calls made before that are still
		// accepted.
		if (isSelected() && !skipHighlight) {
			this.seekPosition = position;
			invalidate();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The rects depend on glyph positions, so they are invalid after a bounds change.
		if (changed) {
			clearState();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Draws the line in its normal colours first; the highlight pass paints over it.
		super.onDraw(canvas);
		if (!isSelected() || line == null) {
			return;
		}

		Layout layout = getLayout();
		// Computed lazily, because getLayout is only usable once the view has been measured.
		if (!measured) {
			computeRects(layout);
			measured = true;
		}

		if (!skipHighlight) {
			DrawFilter oldFilter = canvas.getDrawFilter();
			canvas.setDrawFilter(drawFilter);

			updateClipPath();

			canvas.save();
			ColorStateList textColor = getTextColors();
			setTextColor(highlightColor);
			canvas.clipPath(highlightPath);

			// Paints the whole text in the highlight colour, but only the clipped region shows.
			super.onDraw(canvas);

			setTextColor(textColor);
			canvas.setDrawFilter(oldFilter);
			canvas.restore();
		}

	}

	/**
	 * Example: for the text "ab cd" with metas at text indexes 0 and 3, meta 0 ends at index 2,
	 * which is trimmed to 1, and meta 1 ends at 4. With line start 10000, a meta with start 200
	 * and duration 300 spans 10200 to 10500.
	 */
	private void computeRects(Layout layout) {

		clearState();
		// meta 的时间相对于 line，加上 line 的 Start 得到绝对时间

		metas.addAll(line.mMeta);
		int lineTs = line.mStart;

		skipHighlight = metas.size() == 0;
		String text = line.mText;
		for (int i = 0; i < metas.size(); i++) {
			Lyrics.Meta meta = metas.get(i);
			metaStarts.add(meta.mStart + lineTs);
			metaDurations.add(meta.mDuration);
			metaEnds.add(meta.mStart + lineTs + meta.mDuration);

			int startIndex = meta.mStartTextIndex;
			startIndexes.add(startIndex);

			int endIndex;
			if (i == metas.size() - 1) {
				endIndex = text.length() - 1;
			} else {
				endIndex = metas.get(i + 1).mStartTextIndex - 1;
			}

			// Trailing spaces are trimmed so the highlight does not run into the gap before the
			// next word.
			while (endIndex > startIndex && Character.isSpace(text.charAt(endIndex))) {
				endIndex--;
			}
			endIndexes.add(endIndex);

			int startLine = layout.getLineForOffset(startIndex);
			int endLine = layout.getLineForOffset(endIndex);
			if (startLine != endLine) {
				// Skip highlight if meta draw on multi lines.
				skipHighlight = true;
				break;
			}

			Rect lineBounds = new Rect();
			layout.getLineBounds(startLine, lineBounds);

			float startX = layout.getPrimaryHorizontal(startIndex) + getPaddingLeft();
			float endX;
			if (endIndex >= text.length()) {
				endX = lineBounds.width() + getPaddingLeft();
			} else if (layout.getLineForOffset(endIndex + 1) != startLine) {
				endX = lineBounds.width() + getPaddingLeft();
			} else {
				endX = layout.getPrimaryHorizontal(endIndex + 1) + getPaddingLeft();
			}

			// The vertical extent is the whole text line, shifted by the top padding.
			int top = lineBounds.top + getPaddingTop();
			int bottom = lineBounds.bottom + getPaddingTop();
			rects.add(new RectF(startX, top, endX, bottom));
		}

	}

	/**
	 * Expects metas in start-time order and stops at the first one not yet begun. Example: for a
	 * rect 60 wide, a meta from 10200 with duration 300, and seek 10350, the offset is 150 and the
	 * partial width is 30.
	 */
	private void updateClipPath() {
		highlightPath.reset();

		for (int i = 0; i < metas.size(); i++) {
			int metaStart = metaStarts.get(i);
			if (metaStart > seekPosition) {
				break;
			}

			int metaEnd = metaEnds.get(i);
			if (metaEnd <= seekPosition) {
				highlightPath.addRect(rects.get(i), Path.Direction.CW);
			} else {
				RectF rect = rects.get(i);
				float width = rect.width();

				// A zero duration never reaches the division, because such a meta already counts
				// as finished once it has started.
				int duration = metaDurations.get(i);

				int seekOffset = seekPosition - metaStarts.get(i);

				float righOffset = width * seekOffset/duration;
				tempRect.set(rect.left, rect.top, rect.left + righOffset, rect.bottom);

				highlightPath.addRect(tempRect, Path.Direction.CW);

			}
		}
	}

	/**
	 * Resetting skipHighlight and measured makes the next draw rebuild everything from the current
	 * layout.
	 */
	private void clearState() {
		metas.clear();
		metaStarts.clear();
		metaDurations.clear();
		metaEnds.clear();
		startIndexes.clear();
		endIndexes.clear();
		rects.clear();

		highlightPath.reset();

		measured = false;
		skipHighlight = false;
	}

	/**
	 * Takes effect on the next setSelected call.
	 */
	public void setNeedShadow(boolean hasShadow) {
		this.hasShadow = hasShadow;
	}

	/** The colour the sung part of a selected line is painted in. */
	public void setHighlightColor(int color) {
		this.highlightColor = color;
		// Repaints so the new colour shows immediately.
		invalidate();
	}
}
