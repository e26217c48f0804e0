/*
 * Builds a floating overlay of return buttons, and the constructor arguments decide which one
 * shows: an image button keyed by appType, a text button for a scheme URL, and an optional second
 * icon for a feed or sing shortcut. initView inflates the layout and wires each view's click to a
 * private handler that forwards to the single OnButtonClickListener. Any click before
 * setOnButtonClickListener is called is dropped. onInterceptTouchEvent lets the user drag the
 * older image vertically and sets dragged, which then suppresses that image's click. A delayed
 * hideRunnable hides the newer image and is cancelled on detach.
 */
package com.kwai.sun.hisense.ui.common.kuaishou;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bitmap.BitmapUtils;
import display.ScreenUtils;
import kotlin.Unit;

import com.selnovel.image.KwaiImageView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.util.Map;
import java.util.Set;

public class KuaishouButtonLayout extends FrameLayout {
  /**
   * Captured on ACTION_DOWN so that each ACTION_MOVE shifts the image by the finger's raw travel
   * since the press.
   */
  public float startViewY;
  public float startRawY;
  /**
   * True once the older image has moved more than 5 pixels from its start; onKuaishouClick reads
   * it to tell a drag from a tap.
   */
  public boolean dragged = false;
  /**
   * The attribute-set constructors never assign appType or schemeUrl, so these empty defaults send
   * initView down the branches that don't match.
   */
  public String appType = "";
  public String schemeUrl = "";
  public String imageUrl;
  public boolean showKtvFeed = false;
  public boolean showSingTab = false;

  public ImageView backKuaishouImage;
  public KwaiImageView backKuaishouNewImage;

  public ViewGroup backAppContainer;
  public TextView backAppText;
  public ImageView backKtvImage;
  public OnButtonClickListener listener;

  /**
   * The fields are assigned before initView because initView reads them to pick the visible views.
   * Instance initializers such as hideRunnable have already run by this point.
   */
  public KuaishouButtonLayout(@NonNull Context context, String appType,
      String schemeUrl, String imageUrl, boolean showKtvFeed, boolean showSingTab) {
    super(context);
    this.appType = appType;
    this.schemeUrl = schemeUrl;
    this.imageUrl = imageUrl;
    this.showKtvFeed = showKtvFeed;
    this.showSingTab = showSingTab;
    initView(context);
  }

  public KuaishouButtonLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public KuaishouButtonLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * Later blocks override earlier visibility. A non-empty schemeUrl hides both image buttons even
   * when appType matched.
   */
  public void initView(Context context) {
    if (PatchProxy.applyVoidOneRefs(context, this, KuaishouButtonLayout.class, "1")) {
      return;
    }
    inflate(context, R.layout.layout_back_to_kuaishou, this);
    backKuaishouImage = findViewById(R.id.image_back_kuaishou);
    backAppContainer = findViewById(R.id.image_back_app);
    backAppText = findViewById(R.id.back_app_text);
    backAppContainer.setVisibility(View.GONE);
    backKuaishouImage.setOnClickListener(v -> onKuaishouClick(v));
    backKuaishouNewImage = findViewById(R.id.image_back_kuaishou_new);
    backKuaishouNewImage.setOnClickListener(v -> onKuaishouNewClick(v));
    // Only these two appType values show the newer image. It loads its cover from imageUrl and
    // hides itself after 20000 ms (20 s).
    if (appType.equals("kuaishou-app") || appType.equals("nebula-app")) {
      backKuaishouImage.setVisibility(GONE);
      backKuaishouNewImage.setVisibility(VISIBLE);
      // imageUrl must be non-null whenever appType matches, or isEmpty throws.
      if (!imageUrl.isEmpty()) {
        BitmapUtils.INSTANCE.loadBitmap(
            imageUrl,
            bitmap -> onCoverLoaded(bitmap),
            null
        );
      }
      postDelayed(hideRunnable, 20000);
    } else {
      backKuaishouImage.setVisibility(VISIBLE);
      backKuaishouNewImage.setVisibility(GONE);
    }
    if (schemeUrl != null && !schemeUrl.isEmpty()) {
      backAppContainer.setVisibility(View.VISIBLE);
      backKuaishouImage.setVisibility(GONE);
      backKuaishouNewImage.setVisibility(GONE);
      updateBackText();
      backAppContainer.setOnClickListener(v -> onOtherClick(v));
    }
    backKtvImage = findViewById(R.id.image_back_ktv_feed);
    // showKtvFeed wins when both flags are set. Both options reuse the same ImageView with a
    // different icon and click handler.
    if (showKtvFeed) {
      backKtvImage.setVisibility(VISIBLE);
      backKtvImage.setImageResource(R.drawable.icon_ktv_room_feed);
      backKtvImage.setOnClickListener(v -> onKtvFeedClick(v));
    } else if (showSingTab) {
      backKtvImage.setVisibility(VISIBLE);
      backKtvImage.setImageResource(R.drawable.record_icon_sing_other_song);
      backKtvImage.setOnClickListener(v -> onSingClick(v));
    } else {
      backKtvImage.setVisibility(GONE);
    }
  }

  /**
   * Posted from initView and removed in onDetachedFromWindow, so it does not fire against a
   * detached view.
   */
  public final Runnable hideRunnable = new Runnable() {
    @Override
    public void run() {
      if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
        return;
      }
      backKuaishouNewImage.setVisibility(GONE);
    }
  };


  private void onOtherClick(View v) {
    if (listener != null) {
      listener.onBackOtherClick(schemeUrl);
    }
  }

  private void onKuaishouClick(View v) {
    if (listener != null && !dragged) {
      listener.onBackKuaishouClick(appType);
    }
  }

  private void onKuaishouNewClick(View v) {
    if (listener != null) {
      listener.onBackKuaishouClick(appType);
    }
  }

  private void onKtvFeedClick(View v) {
    if (listener != null) {
      listener.onBackIxreNixFeedClick();
    }
  }

  private void onSingClick(View v) {
    if (listener != null) {
      listener.onBackHomeSingClick();
    }
  }

  /**
   * Sizes the newer image to the bitmap's pixel width and height. A null bitmap leaves the image
   * unchanged. Returns null to satisfy the Kotlin Unit callback type.
   */
  private Unit onCoverLoaded(Bitmap bitmap) {
    if (bitmap != null) {
      backKuaishouNewImage.setImageBitmap(bitmap);
      backKuaishouNewImage.getLayoutParams().height = bitmap.getHeight();
      backKuaishouNewImage.getLayoutParams().width = bitmap.getWidth();
    }
    return null;
  }
  /**
   * Picks the label for the text button by prefix-matching schemeUrl. The configured map is
   * checked first, then the built-in prefix chain, then a generic fallback.
   */
  public final void updateBackText() {
    if (PatchProxy.applyVoid(null, this, KuaishouButtonLayout.class, "2")) {
      return;
    }
    Map<String, String> appSchemes = AppListSwitchHelper.INSTANCE.getCannotDeleteMsgTypeList();
    Set<Map.Entry<String, String>> entries = appSchemes.entrySet();
    // The first key that is a prefix of schemeUrl wins, so when several keys match, the map's
    // iteration order decides which one.
    for (Map.Entry<String, String> entry : entries) {
      String key = entry.getKey();
      String value = entry.getValue();
      if (schemeUrl.startsWith(key)) {
        backAppText.setText(value);
        return;
      }
    }
    // 内置的其他应用返回文案
    if (schemeUrl.startsWith("snssdk1128")) {
      backAppText.setText("返回抖音");
    } else if (schemeUrl.startsWith("snssdk143")) {
        backAppText.setText("返回今日头条");
    } else if (schemeUrl.startsWith("snssdk35")) {
        backAppText.setText("返回头条极速版");
    } else if (schemeUrl.startsWith("snssdk32")) {
        backAppText.setText("返回西瓜视频");
    } else if (schemeUrl.startsWith("snssdk2329")) {
        backAppText.setText("返回抖音极速版");
    } else if (schemeUrl.startsWith("snssdk1112")) {
        backAppText.setText("返回火山小视频");
    } else if (schemeUrl.startsWith("snssdk3040") || schemeUrl.startsWith("novelfm3040")) {
        backAppText.setText("返回番茄畅听");
    } else if (schemeUrl.startsWith("snssdk8661") || schemeUrl.startsWith("novelfm8661")) {
        backAppText.setText("返回畅听音乐版");
    } else if (schemeUrl.startsWith("dragon8662")) {
        backAppText.setText("返回红果短剧");
    } else if (schemeUrl.startsWith("dragon1967")) {
        backAppText.setText("返回番茄小说");
    } else if (schemeUrl.startsWith("dragon507427")) {
        backAppText.setText("返回蛋花");
    } else if (schemeUrl.startsWith("dragon507386")) {
        backAppText.setText("返回常读");
    } else {
        // Reached only when neither the configured map nor any built-in prefix matches.
        backAppText.setText("返回上一个应用");
    }
  }

  @Override
  public void onDetachedFromWindow() {
    if (PatchProxy.applyVoid(null, this, KuaishouButtonLayout.class, "4")) {
      return;
    }
    super.onDetachedFromWindow();
    // Cancels a pending hide so the runnable is not left queued after the view leaves the window.
    removeCallbacks(hideRunnable);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // A non-sentinel result means the patch handled the event, and its boolean is returned as is.
    Object result = PatchProxy.applyOneRefs(ev, this, KuaishouButtonLayout.class, "3");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        dragged = false;
        startViewY = backKuaishouImage.getY();
        startRawY = ev.getRawY();
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        // Example: startViewY 400, startRawY 500, rawY 520 gives newY 420. The move is 20 > 5, so
        // dragged becomes true.
        float newY = ev.getRawY() - startRawY + startViewY;
        // Keeps the image between 100dp from the top and 100dp above the screen's long side.
        if (newY < ScreenUtils.dpToPx(100.0F)) {
          newY = ScreenUtils.dpToPx(100.0F);
        } else if (newY > ScreenUtils.getScreenLongSide() - ScreenUtils.dpToPx(100.0F)) {
          newY = ScreenUtils.getScreenLongSide() - ScreenUtils.dpToPx(100.0F);
        }
        backKuaishouImage.setY(newY);
        dragged = Math.abs(backKuaishouImage.getY() - startViewY) > 5;
        break;
      }
      case MotionEvent.ACTION_UP: {
        // Recomputed on release so a press that returns to within 5 pixels of its start still
        // counts as a tap.
        dragged = Math.abs(backKuaishouImage.getY() - startViewY) > 5;
        break;
      }
    }

    // Always defers to the parent's decision, so the child image still gets its click and the
    // dragged flag filters it.
    return super.onInterceptTouchEvent(ev);
  }

  public void setOnButtonClickListener(OnButtonClickListener listener) {
    this.listener = listener;
  }

  /**
   * Each method matches one button. onBackKuaishouClick is shared by both image buttons.
   */
  public interface OnButtonClickListener {
    void onBackKuaishouClick(String appType);
    void onBackIxreNixFeedClick();

    void onBackHomeSingClick();

    void onBackOtherClick(String schemeUrl);
  }
}
