/*
 * Shows a lyric title and one lyric line, inflated from a layout, and styles the line from the
 * lyrics manager's current font data. Callers push a single row with setContent or a playback
 * window with updateForTime, and call applyFontData when the font changes. These methods build
 * their text through setStyledText, which enlarges the first two characters for style type 1. Taps
 * on the title and the line go through TitleClickListener and LyricClickListener to the public
 * listener field. lrcRow holds the row on display and is set to null whenever the text is replaced
 * by the example or by blank text.
 */
package com.kwai.sun.hisense.ui.view.pictureTag.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import androidx.core.view.GestureDetectorCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsManager;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LrcRow;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricFontData;
import com.kwai.sun.hisense.ui.editor.lyrics.view.LyricTitleDragView;
import com.kwai.sun.hisense.ui.view.DragTextView;
import com.kwai.sun.hisense.ui.view.pictureTag.model.TagGroupModel;
import com.kwai.sun.hisense.ui.view.pictureTag.tagview.TagTouchListener;
import com.kwai.sun.hisense.ui.view.pictureTag.tagview.utils.DipConvertUtils;
import app.font2.FontManager;

import java.util.ArrayList;
import java.util.List;

public class TagImageView extends FrameLayout {
    /**
     * Public because the click listener classes in this package read it directly; it may be null.
     */
    public TagClickCallback listener;

    private TagTouchListener tagView;
    private float downX;
    private float downY;
    private List<TagGroupModel> tagGroups = new ArrayList<>();
    private boolean enabled = true;
    private GestureDetectorCompat gestureDetector = null;
    private LrcRow lrcRow;
    private LyricTitleDragView titleView;
    public DragTextView lyricView;
    /**
     * The hash code lets the log lines of separate instances be told apart.
     */
    String logTag = "TagImageView@Lyric" + hashCode();

    public TagImageView(Context context) {
        this(context, null);
    }

    public TagImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated title and lyric children live inside this
        // FrameLayout.
        View rootView = inflater.inflate(R.layout.layout_lyrics, this, true);
        titleView = (LyricTitleDragView) rootView.findViewById(R.id.title);
        titleView.setOnClickListener(
                new TitleClickListener(this));
        lyricView = (DragTextView) rootView.findViewById(R.id.lyrics);
        lyricView.setOnClickListener(new LyricClickListener(this));
        gestureDetector = new GestureDetectorCompat(context, new TagGestureListener(this));
    }

    public void setListener(TagClickCallback listener) {
        this.listener = listener;
    }

    public void setContent(LrcRow row) {
        lrcRow = row;
        if (row != null) {
            Log.w(logTag, "setContent row=" + row.toString());
            if (LyricsManager.getInstance().getLyricFontData() != null) {
                setStyledText(LyricsManager.getInstance().getLyricFontData().getType(), row.content);
            }else{
                lyricView.setText(row.content);
            }
            // Row times are in milliseconds, so a row starting at 1500 shows the title and one
            // starting at 2500 hides it; a null row clears the text but leaves the title
            // visibility as it was.
            setTitleVisible(row.startTime <= 2000);
        } else {
            lyricView.setText("");
        }
    }

    public LrcRow getContent() {

        // A hidden or gone lyric line counts as no content, even when a row is still held.
        if (lyricView.getVisibility() != View.VISIBLE) {
            return null;
        }

        return lrcRow;
    }

    /**
     * The order matters: font, position, color and then text, so the text chosen last is restyled
     * with the new font's type. For example, with a font path set, lyrics loaded and the line
     * showing "hello", the last branch re-applies styling to the trimmed "hello".
     */
    public void applyFontData() {
        LyricFontData fontData = LyricsManager.getInstance().getLyricFontData();
        if (fontData != null) {
            titleView.setLyricFontData(fontData);
            lyricView.setTypeface(FontManager.loadTypefaceFromFile(fontData.getFontPath()));
            lyricView.resetPosition();
            applyTextColor(fontData.getType());
            if (TextUtils.isEmpty(fontData.getFontPath())) {
                lyricView.setText("");
            } else if (!LyricsManager.getInstance().hasLyric()) {
                lrcRow = null;
                setStyledText(fontData.getType(), getResources().getString(R.string.lyrics_example));
            } else if (TextUtils.isEmpty(lyricView.getText()) || getResources().getString(R.string.lyrics_example).equals(lyricView.getText().toString())) {
                lyricView.setText("");
            } else {
                setStyledText(fontData.getType(), lyricView.getText().toString().trim());
            }
        }
    }

    private void setStyledText(int type, String content) {

        // Empty content is ignored, leaving the earlier text in place, so callers that need blank
        // text call setText directly.
        if (!TextUtils.isEmpty(content)) {
            SpannableString spannableString = new SpannableString(content);
            // For type 1, "ab…" gets a 22dp size on indices 0 and 1; a one-character string gets
            // no span.
            if (type == 1 && content.length() >= 2) {
                spannableString.setSpan(new AbsoluteSizeSpan(DipConvertUtils.dipToPx(getContext(), 22.f)), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            lyricView.setText(spannableString);
        }

    }

    private void applyTextColor(int type) {
        // Every branch sets white, so the type does not change the color.
        switch (type) {
            case 1:
                lyricView.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                lyricView.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                lyricView.setTextColor(getResources().getColor(R.color.white));
                break;
            case 4:
                lyricView.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                lyricView.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 进度变化
     */
    public void updateForTime(double time, double start, double end) {
        // time is in seconds, matching the 2000 ms limit in setContent: the title shows for the
        // first two seconds or whenever no lyrics exist.
        setTitleVisible(!LyricsManager.getInstance().hasLyric() || time < 2);
        // Staying null means the current text is left untouched.
        String content = null;
        if (!LyricsManager.getInstance().hasLyric()) {
            content = getResources().getString(R.string.lyrics_example);
            lrcRow = null;
        } else if (time == 0.) {
            content = "";
            lrcRow = null;
        } else if (lrcRow != null) {
            // start and end are seconds and row times are milliseconds; with start 3 and end 5, a
            // row ending at 2500 is outside the window and is cleared.
            if (lrcRow.endTime < start * 1000. || lrcRow.startTime > end * 1000.) {
                content = "";
                lrcRow = null;
            }
        }
        if (content != null) {
            // Empty content bypasses setStyledText, which would otherwise skip clearing the line.
            if (!TextUtils.isEmpty(content) && LyricsManager.getInstance().getLyricFontData() != null) {
                setStyledText(LyricsManager.getInstance().getLyricFontData().getType(), content);
            } else {
                lyricView.setText(content);
            }
        }
    }

    public void refreshBoundary() {
        titleView.checkBoundary();
        lyricView.keepInBounds();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The recorded down point does not change interception, which is still decided by the
        // FrameLayout.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        boolean result = false;
        // Without tagView the ordinary FrameLayout touch handling applies; with it the gesture
        // detector decides.
        if (tagView != null) {
            result = gestureDetector.onTouchEvent(event);
            if (result) {
                ViewParent viewParent = getParent();
                if (viewParent != null) {
                    // Once the detector consumes an event, the parent is told not to intercept the
                    // rest of the gesture.
                    viewParent.requestDisallowInterceptTouchEvent(result);
                }
            }
        } else {
            result = super.onTouchEvent(event);
        }
        return result;
    }

    /**
     * 只截图view所在的指定大小的一块区域
     */
    public Bitmap captureBitmap() {
        // The parent's layout params must be RelativeLayout params holding concrete pixel sizes,
        // since createBitmap needs a positive width and height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        int width = params.width;
        int height = params.height;

        int measuredWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int measuredHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        measure(measuredWidthSpec, measuredHeightSpec);
        // Laying out at the origin moves this view to the parent's top-left until the next layout
        // pass, so the bitmap covers exactly width by height.
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());

        Bitmap bmp = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        draw(canvas);
        return bmp;
    }
}
