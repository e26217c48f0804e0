/*
 * Connects HandPickedFragment's annotated view fields to the views in its inflated layout and
 * wires its two click handlers. The constructor first lets the base class bind its own views, then
 * looks up each id. A missing or wrongly typed view makes the lookup throw, with the field name in
 * the message. The date background view and the more-music view are also kept in fields so unbind
 * can detach their click listeners. unbind nulls every field in the fragment, drops those
 * listeners, then lets the base class release its own bindings.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.feed.BaseNetFragment_ViewBinding;
import com.kwai.sun.hisense.ui.view.SquareImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HandPickedFragment_ViewBinding extends BaseNetFragment_ViewBinding {
  /**
   * Set to null by the first unbind, which is how a second unbind call is detected and rejected.
   */
  private HandPickedFragment target;

  private View dateBgView;

  private View moreMusicView;

  @UiThread
  public HandPickedFragment_ViewBinding(final HandPickedFragment target, View source) {
    super(target, source);

    this.target = target;

    target.dateTitleTv = Utils.findRequiredViewAsType(source, R.id.date_title_tv, "field 'dateTitleTv'", TextView.class);
    View view;
    // The message names both the field and the click method tied to this view, so a lookup failure
    // points to both.
    view = Utils.findRequiredView(source, R.id.date_bg_iv, "field 'dateBgIv' and method 'clickDateBg'");
    target.dateBgIv = Utils.castView(view, R.id.date_bg_iv, "field 'dateBgIv'", ImageView.class);
    dateBgView = view;
    // The listener is built from this binding and the fragment that receives the click.
    view.setOnClickListener(new DateBgClickListener(this, target));
    target.dateExpandIv = Utils.findRequiredViewAsType(source, R.id.date_expand_iv, "field 'dateExpandIv'", ImageView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.dateTopCl = Utils.findRequiredViewAsType(source, R.id.date_top_cl, "field 'dateTopCl'", ConstraintLayout.class);
    target.bgTriangleIv = Utils.findRequiredViewAsType(source, R.id.bg_triangle_iv, "field 'bgTriangleIv'", ImageView.class);
    target.dateRv = Utils.findRequiredViewAsType(source, R.id.date_rv, "field 'dateRv'", RecyclerView.class);
    target.dateBottomCl = Utils.findRequiredViewAsType(source, R.id.date_bottom_cl, "field 'dateBottomCl'", ConstraintLayout.class);
    target.feedRv = Utils.findRequiredViewAsType(source, R.id.feed_rv, "field 'feedRv'", RecyclerView.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.more_music_tv, "field 'moreMusicTv' and method 'clickMoreMusic'");
    target.moreMusicTv = Utils.castView(view, R.id.more_music_tv, "field 'moreMusicTv'", TextView.class);
    moreMusicView = view;
    view.setOnClickListener(new MoreMusicClickListener(this, target));
    target.recommendHintTv = Utils.findRequiredViewAsType(source, R.id.recommend_hint_tv, "field 'recommendHintTv'", TextView.class);
    target.recommendUserRv = Utils.findRequiredViewAsType(source, R.id.recommend_user_rv, "field 'recommendUserRv'", RecyclerView.class);
    target.chickenSoupImageIv = Utils.findRequiredViewAsType(source, R.id.chicken_soup_image_iv, "field 'chickenSoupImageIv'", SquareImageView.class);
  }

  @Override
  public void unbind() {
    HandPickedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTitleTv = null;
    target.dateBgIv = null;
    target.dateExpandIv = null;
    target.dateTv = null;
    target.dateTopCl = null;
    target.bgTriangleIv = null;
    target.dateRv = null;
    target.dateBottomCl = null;
    target.feedRv = null;
    target.refreshSrl = null;
    target.moreMusicTv = null;
    target.recommendHintTv = null;
    target.recommendUserRv = null;
    target.chickenSoupImageIv = null;

    // Removing the listeners means the views no longer hold anything that refers back to the
    // fragment.
    dateBgView.setOnClickListener(null);
    dateBgView = null;
    moreMusicView.setOnClickListener(null);
    moreMusicView = null;

    // The base class releases its bindings only after this class has cleared its own.
    super.unbind();
  }
}
