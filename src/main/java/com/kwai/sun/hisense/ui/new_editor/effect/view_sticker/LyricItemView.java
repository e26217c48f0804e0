/*
 * Custom RelativeLayout that inflates the item_lyrics layout into itself and shows one subtitle
 * line in a StrokeTextView. The text sits inside a selectable container with close, enlarge and
 * edit icons. The setters pass text, colors, stroke, shadow and alignment to that text view, each
 * behind a null check. setEditMode toggles the container's selected state and the icon visibility,
 * and when entering edit mode it posts a LyricFacadeEditEvent on the default EventBus. Every
 * method except the constructors first asks PatchProxy and returns early when it handles the call.
 */
package com.kwai.sun.hisense.ui.new_editor.effect.view_sticker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor.lyrics.event.LyricFacadeEditEvent;
import com.kwai.sun.hisense.ui.editor.lyrics.view.StrokeTextView;

import display.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 字幕item
 */
public class LyricItemView extends RelativeLayout {

  public String logTag ="LyricItemView";
  public StrokeTextView lyricsText;
  public RelativeLayout lyricsContainer;
  public ImageView closeIcon;
  public ImageView enlargeIcon;
  public ImageView editIcon;

  /**
   * Holds the last value passed to setEditMode; it is true right after construction.
   */
  public boolean editMode;

  public LyricItemView(Context context) {
    this(context, null);
  }

  public LyricItemView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The other constructors delegate here. Views are looked up only after inflation because
   * item_lyrics is attached with this layout as root. The constructor then enters edit mode, which
   * already posts one LyricFacadeEditEvent, and hides the text view.
   */
  public LyricItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.item_lyrics, this);
    lyricsText = findViewById(R.id.lyrics_tv);
    lyricsContainer = findViewById(R.id.lyrics_container);
    closeIcon = findViewById(R.id.close_iv);
    enlargeIcon = findViewById(R.id.enlarge_iv);
    editIcon = findViewById(R.id.edit_iv);
    setEditMode(true);
    // setText changes the visibility of the whole item, not of lyricsText, so the text view stays
    // INVISIBLE unless other code shows it.
    lyricsText.setVisibility(INVISIBLE);
  }

  public String getText() {
    // A result other than the PatchProxyResult.class marker replaces the method body.
    Object result = PatchProxy.apply(null, this, LyricItemView.class, "3");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Returns an empty string, never null, when the text view is missing or holds no text.
    if (lyricsText != null && !TextUtils.isEmpty(lyricsText.getText())) {
      return lyricsText.getText().toString();
    }
    return "";
  }

  public void setEditMode(boolean isSelected) {
    if (PatchProxy.isSupport(LyricItemView.class)
        && PatchProxy.applyVoidOneRefs(isSelected, this, LyricItemView.class, "1")) {
      return;
    }
    new StringBuilder().append("setEditMode isSelected=").append(isSelected);
    editMode = isSelected;
    this.lyricsContainer.setSelected(isSelected);
    // The edit icon ends up INVISIBLE in both branches; only close and enlarge follow the flag.
    // The event is posted on every call with true, even when the item is already in edit mode.
    if (isSelected) {
      EventBus.getDefault().post(new LyricFacadeEditEvent());
      closeIcon.setVisibility(VISIBLE);
      enlargeIcon.setVisibility(VISIBLE);
      editIcon.setVisibility(INVISIBLE);
    } else {
      closeIcon.setVisibility(INVISIBLE);
      enlargeIcon.setVisibility(INVISIBLE);
      editIcon.setVisibility(INVISIBLE);
    }
  }

  public void setStrokeColor(@ColorInt int color) {
    if (PatchProxy.isSupport(LyricItemView.class)
        && PatchProxy.applyVoidOneRefs(color, this, LyricItemView.class, "5")) {
      return;
    }
    if (lyricsText != null) {
      // The stroke width is 1 dp converted to pixels, so it looks the same width on any screen
      // density.
      lyricsText.setOutStroke(ScreenUtils.dpToPx(1), color);
      lyricsText.setHasOutStroke(true);
    }
  }

  public void setText(String text) {
    if (PatchProxy.applyVoidOneRefs(text, this, LyricItemView.class, "2")) {
      return;
    }
    if (lyricsText != null) {
      lyricsText.setText(text);
      // Null or empty text hides the whole item with GONE, so it takes no layout space; any other
      // text makes it VISIBLE.
      setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
  }

  public void setTextAlignType(int textAlignType) {
    if (PatchProxy.isSupport(LyricItemView.class)
        && PatchProxy.applyVoidOneRefs(textAlignType, this, LyricItemView.class, "6")) {
      return;
    }
    if (lyricsText != null) {
      lyricsText.setTextAlignType(textAlignType);
    }
  }

  public void setTextBgColor(@ColorInt int bgColor) {
    if (PatchProxy.isSupport(LyricItemView.class)
        && PatchProxy.applyVoidOneRefs(bgColor, this, LyricItemView.class, "8")) {
      return;
    }
    if (lyricsText != null) {
      lyricsText.setBackgroundColor(bgColor);
    }
  }

  public void setTextColor(@ColorInt int color) {
    if (PatchProxy.isSupport(LyricItemView.class)
        && PatchProxy.applyVoidOneRefs(color, this, LyricItemView.class, "4")) {
      return;
    }
    if (lyricsText != null) {
      lyricsText.setTextColor(color);
    }
  }

  public void setTextShaderColor(@ColorInt int color) {
    if (PatchProxy.isSupport(LyricItemView.class)
        && PatchProxy.applyVoidOneRefs(color, this, LyricItemView.class, "7")) {
      return;
    }
    if (lyricsText != null) {
      // setShadowLayer takes radius, dx and dy, so this gives a blur radius of 20 with the shadow
      // shifted 30 px right and 30 px down, in the given color.
      lyricsText.setShadowLayer(20,30,30,color);
    }
  }
}
