/*
 * Builds a tab-style header view that combines a title, a numeric badge and a small new-item dot,
 * inflated from a layout into itself. Every constructor chains to the three-argument one, which
 * calls initViews, so the three child views are looked up once at creation and every setter
 * afterwards writes straight to them. Each method first consults the PatchProxy hook and skips its
 * own body when the hook handles the call.
 */
package com.zalmevik.features.social.torrenor.module.main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.font2.FontManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

public class TorreNorCatagoryView extends RelativeLayout {

  public View newDotView;
  public TextView numView;
  public int tabIndex;
  public TextView titleView;

  public TorreNorCatagoryView(Context context) {
    this(context, (AttributeSet)null);
  }

  public TorreNorCatagoryView(Context context, @Nullable AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public TorreNorCatagoryView(Context context, @Nullable AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    initViews(context);
  }

  /**
   * Inflating with this view as the parent attaches the layout's children directly to this
   * RelativeLayout, so the findViewById calls below find them. If the hook handles this call, the
   * view fields stay null.
   */
  public final void initViews(Context context) {
    if (PatchProxy.applyVoidOneRefs(context, this, TorreNorCatagoryView.class, "1")) {
      return;
    } else {
      LayoutInflater.from(context).inflate(R.layout.layout_user_work_title, this);

      titleView = findViewById(R.id.tv_text);
      numView = findViewById(R.id.tv_num);
      newDotView = findViewById(R.id.v_new_dot);
      // Only the badge gets the typeface from FontManager.getOswaldRegularFor; the title keeps
      // whatever font the layout gives it.
      numView.setTypeface(FontManager.getOswaldRegularFor(getContext()));
    }
  }

  public String getText() {
    Object result = PatchProxy.apply(null, this, TorreNorCatagoryView.class, "3");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return titleView.getText().toString();
  }

  /**
   * Caps the badge at two digits: 150 shows "99+", 42 shows "42", and 0 or a negative count hides
   * it with GONE, freeing its space.
   */
  public void setNum(int i) {
    if (PatchProxy.isSupport(TorreNorCatagoryView.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(i), this, TorreNorCatagoryView.class, "8")) {
      return;
    } else {
      if (i > 0) {
        numView.setVisibility(View.VISIBLE);
        String str = null;
        if (i > 99) {
          str = "99+";
        } else {
          str = String.valueOf(i);
        }
        numView.setText(str);
      } else {
        numView.setVisibility(View.GONE);
      }
   }
  }

  /**
   * Works like setNum but takes a long and has no cap, so 150 shows "150"; 0 or below still hides
   * the badge.
   */
  public void setNumRaw(long j) {
    if (PatchProxy.isSupport(TorreNorCatagoryView.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(j), this, TorreNorCatagoryView.class, "9")) {
      return;
    } else {
      if (j > 0) {
        numView.setVisibility(View.VISIBLE);
        numView.setText(String.valueOf(j));
      } else {
        numView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Always shows the badge, even for null or empty text, since the value is not checked.
   */
  public void setNumStr(String str) {
    if (PatchProxy.applyVoidOneRefs(str, this, TorreNorCatagoryView.class, "10")) {
      return;
    } else {
      numView.setVisibility(View.VISIBLE);
      numView.setText(str);
    }
  }

  public void setShowNewDot(boolean z) {
    if (PatchProxy.isSupport(TorreNorCatagoryView.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(z), this, TorreNorCatagoryView.class, "7")) {
      return;
    } else {
      newDotView.setVisibility(z ? View.VISIBLE : View.GONE);
    }
  }

  public void setTabSelected(boolean z) {
    if (PatchProxy.isSupport(TorreNorCatagoryView.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(z), this, TorreNorCatagoryView.class, "6")) {
      return;
    } else {
      // Fake bold draws the same typeface thicker instead of switching fonts. Changing the Paint
      // does not schedule a redraw by itself, so invalidate is called.
      titleView.getPaint().setFakeBoldText(z);
      titleView.invalidate();
    }
  }

  public void setText(String str) {
    if (PatchProxy.applyVoidOneRefs(str, this, TorreNorCatagoryView.class, "2")) {
      return;
    } else {
      titleView.setText(str);
    }
  }

  public void setTextColor(int i) {
    if (PatchProxy.isSupport(TorreNorCatagoryView.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(i), this, TorreNorCatagoryView.class, "5")) {
      return;
    } else {
      titleView.setTextColor(i);
    }
  }

  public void setTextSize(int i) {
    if (PatchProxy.isSupport(TorreNorCatagoryView.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(i), this, TorreNorCatagoryView.class, "4")) {
      return;
    } else {
      // TextView.setTextSize with a single value treats it as scaled pixels (sp), so the int is
      // not a pixel count.
      titleView.setTextSize(i);
    }
  }
}
