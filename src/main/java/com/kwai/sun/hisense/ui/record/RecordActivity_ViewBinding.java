/*
 * Binds the views of a recording screen's layout into fields of RecordActivity and wires their
 * click handlers, then undoes both on unbind. The constructor looks up each view by id, casts it
 * to the field's type and stores it on the activity. For tappable views it also keeps the raw View
 * here and attaches one of the numbered DebouncingOnClickListener subclasses, each of which
 * forwards to a single activity method. unbind must run at most once after construction: it nulls
 * the activity's fields, detaches every listener kept here and drops its own references.
 */
package com.kwai.sun.hisense.ui.record;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.camerasdk.render.VideoSurfaceView;
import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.record.ktv.KtvCntDownDoudou;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.sun.hisense.ui.record.view.RecordAspectRatioAnimationMaskView;
import com.kwai.sun.hisense.ui.record.view.RecordShootView;
import com.kwai.sun.hisense.ui.view.seekBar.SoundSeekBar;

public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound fields; it is set in the constructor and nulled by unbind,
   * which uses the null to detect a second call.
   */
  private RecordActivity target;

  /**
   * Raw view kept only so unbind can clear its click listener; each View field from here down
   * pairs with one listener class attached in the constructor.
   */
  private View closeIvView;

  private View importIvView;

  private View switchIvView;

  private View beautifyIvView;

  /**
   * Label paired with the beautify icon; both carry listeners that call clickBeautify, so tapping
   * either one starts the same action.
   */
  private View beautifyTvView;

  private View musicIvView;

  /**
   * Label paired with the music icon; its listener calls clickMusic just like the icon's does.
   */
  private View musicTvView;

  private View recordShootView;

  /**
   * For aspect ratio, the tap target is this container, not the icon or label inside it, which are
   * bound without listeners; audio effect and remake follow the same pattern.
   */
  private View aspectRatioClView;

  private View audioEffectClView;

  private View remakeClView;

  /**
   * Confirm taps go to this icon, while the surrounding confirmCl is bound only as a field with no
   * handler.
   */
  private View confirmIvView;

  private View openBokehTvView;

  private View closeBokehTvView;

  private View openBeautifyTvView;

  private View closeBeautifyTvView;

  private View closeEarsbackTvView;

  private View openEarsbackTvView;

  /**
   * Binds against the activity window's decor view, so the layout must already be set on the
   * window; otherwise the required lookups below throw because the ids are not in the hierarchy.
   */
  public RecordActivity_ViewBinding(RecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the quoted field (and method), when
   * the id is missing from source, and each cast fails when the view has another type. A layout
   * change that drops or retypes any of these ids therefore fails here at bind time instead of
   * later as a null field. Lookups run in order, so a failure leaves earlier activity fields set
   * and later ones unset.
   */
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one call and are never stored here,
    // since unbind has no listener to remove from them.
    target.recordVsv = Utils.findRequiredViewAsType(source, R.id.record_vsv, "field 'recordVsv'", VideoSurfaceView.class);
    target.recordMaskV = Utils.findRequiredViewAsType(source, R.id.record_mask_v, "field 'recordMaskV'", RecordAspectRatioAnimationMaskView.class);
    // For tappable views the raw View is found first and then cast for the activity's field, so
    // the same object is both kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'clickClose'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    // The listener holds the activity, so this view keeps the activity reachable until unbind
    // clears the listener.
    view.setOnClickListener(new RecordActivity_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.import_iv, "field 'importIv' and method 'clickImport'");
    target.importIv = Utils.castView(view, R.id.import_iv, "field 'importIv'", ImageView.class);
    importIvView = view;
    view.setOnClickListener(new RecordActivity_ViewBinding$2(this, target));
    target.importTv = Utils.findRequiredViewAsType(source, R.id.import_tv, "field 'importTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_iv, "field 'switchIv' and method 'clickSwitch'");
    target.switchIv = Utils.castView(view, R.id.switch_iv, "field 'switchIv'", ImageView.class);
    switchIvView = view;
    view.setOnClickListener(new RecordActivity_ViewBinding$3(this, target));
    view = Utils.findRequiredView(source, R.id.beautify_iv, "field 'beautifyIv' and method 'clickBeautify'");
    target.beautifyIv = Utils.castView(view, R.id.beautify_iv, "field 'beautifyIv'", ImageView.class);
    beautifyIvView = view;
    view.setOnClickListener(new RecordActivity_ViewBinding$4(this, target));
    // Second view bound to clickBeautify; it gets its own listener instance ($5), which calls the
    // same method as the icon's.
    view = Utils.findRequiredView(source, R.id.beautify_tv, "field 'beautifyTv' and method 'clickBeautify'");
    target.beautifyTv = Utils.castView(view, R.id.beautify_tv, "field 'beautifyTv'", TextView.class);
    beautifyTvView = view;
    view.setOnClickListener(new RecordActivity_ViewBinding$5(this, target));
    view = Utils.findRequiredView(source, R.id.music_iv, "field 'musicIv' and method 'clickMusic'");
    target.musicIv = Utils.castView(view, R.id.music_iv, "field 'musicIv'", ImageView.class);
    musicIvView = view;
    view.setOnClickListener(new RecordActivity_ViewBinding$6(this, target));
    // The music label likewise reuses clickMusic through its own listener ($7).
    view = Utils.findRequiredView(source, R.id.music_tv, "field 'musicTv' and method 'clickMusic'");
    target.musicTv = Utils.castView(view, R.id.music_tv, "field 'musicTv'", TextView.class);
    musicTvView = view;
    view.setOnClickListener(new RecordActivity_ViewBinding$7(this, target));
    target.countDownLav = Utils.findRequiredViewAsType(source, R.id.count_down_lav, "field 'countDownLav'", LottieAnimationView.class);
    target.filterNameTv = Utils.findRequiredViewAsType(source, R.id.filter_name_tv, "field 'filterNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_shoot_v, "field 'recordShootV' and method 'clickShoot'");
    target.recordShootV = Utils.castView(view, R.id.record_shoot_v, "field 'recordShootV'", RecordShootView.class);
    recordShootView = view;
    view.setOnClickListener(new RecordActivity_ViewBinding$8(this, target));
    target.aspectRatioIv = Utils.findRequiredViewAsType(source, R.id.aspect_ratio_iv, "field 'aspectRatioIv'", ImageView.class);
    target.aspectRatioTv = Utils.findRequiredViewAsType(source, R.id.aspect_ratio_tv, "field 'aspectRatioTv'", TextView.class);
    // The listener goes on the container, so a tap anywhere inside it, including on the icon and
    // label looked up above, reaches clickAspectRatio unless a child consumes the click.
    view = Utils.findRequiredView(source, R.id.aspect_ratio_cl, "field 'aspectRatioCl' and method 'clickAspectRatio'");
    target.aspectRatioCl = Utils.castView(view, R.id.aspect_ratio_cl, "field 'aspectRatioCl'", ConstraintLayout.class);
    aspectRatioClView = view;
    view.setOnClickListener(new RecordActivity_ViewBinding$9(this, target));
    target.audioEffectIv = Utils.findRequiredViewAsType(source, R.id.audio_effect_iv, "field 'audioEffectIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.audio_effect_cl, "field 'audioEffectCl' and method 'clickAudioEffect'");
    target.audioEffectCl = Utils.castView(view, R.id.audio_effect_cl, "field 'audioEffectCl'", ConstraintLayout.class);
    audioEffectClView = view;
    view.setOnClickListener(new RecordActivity_ViewBinding$10(this, target));
    target.remakeIv = Utils.findRequiredViewAsType(source, R.id.remake_iv, "field 'remakeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.remake_cl, "field 'remakeCl' and method 'clickRemake'");
    target.remakeCl = Utils.castView(view, R.id.remake_cl, "field 'remakeCl'", ConstraintLayout.class);
    remakeClView = view;
    view.setOnClickListener(new RecordActivity_ViewBinding$11(this, target));
    view = Utils.findRequiredView(source, R.id.confirm_iv, "field 'confirmIv' and method 'clickConfirm'");
    target.confirmIv = Utils.castView(view, R.id.confirm_iv, "field 'confirmIv'", ImageView.class);
    confirmIvView = view;
    view.setOnClickListener(new RecordActivity_ViewBinding$12(this, target));
    target.confirmCl = Utils.findRequiredViewAsType(source, R.id.confirm_cl, "field 'confirmCl'", ConstraintLayout.class);
    // beautifyDividerV, lyricCover and mSwitcherBtn are fetched without a cast, so the activity's
    // fields for them must be typed as View.
    target.beautifyDividerV = Utils.findRequiredView(source, R.id.beautify_divider_v, "field 'beautifyDividerV'");
    // The bokeh, beautify and ears back switches each use one view to open and another to close,
    // and each view is bound to its own activity method.
    view = Utils.findRequiredView(source, R.id.open_bokeh_tv, "field 'openBokehTv' and method 'clickOpenBokeh'");
    target.openBokehTv = Utils.castView(view, R.id.open_bokeh_tv, "field 'openBokehTv'", TextView.class);
    openBokehTvView = view;
    view.setOnClickListener(new RecordActivity_ViewBinding$13(this, target));
    view = Utils.findRequiredView(source, R.id.close_bokeh_tv, "field 'closeBokehTv' and method 'clickCloseBokeh'");
    target.closeBokehTv = Utils.castView(view, R.id.close_bokeh_tv, "field 'closeBokehTv'", TextView.class);
    closeBokehTvView = view;
    view.setOnClickListener(new RecordActivity_ViewBinding$14(this, target));
    view = Utils.findRequiredView(source, R.id.open_beautify_tv, "field 'openBeautifyTv' and method 'clickOpenBeautify'");
    target.openBeautifyTv = Utils.castView(view, R.id.open_beautify_tv, "field 'openBeautifyTv'", TextView.class);
    openBeautifyTvView = view;
    view.setOnClickListener(new RecordActivity_ViewBinding$15(this, target));
    view = Utils.findRequiredView(source, R.id.close_beautify_tv, "field 'closeBeautifyTv' and method 'clickCloseBeautify'");
    target.closeBeautifyTv = Utils.castView(view, R.id.close_beautify_tv, "field 'closeBeautifyTv'", TextView.class);
    closeBeautifyTvView = view;
    view.setOnClickListener(new RecordActivity_ViewBinding$16(this, target));
    target.filterRv = Utils.findRequiredViewAsType(source, R.id.filter_rv, "field 'filterRv'", RecyclerView.class);
    target.beautifyCl = Utils.findRequiredViewAsType(source, R.id.beautify_cl, "field 'beautifyCl'", ConstraintLayout.class);
    target.suspendCl = Utils.findRequiredViewAsType(source, R.id.suspend_cl, "field 'suspendCl'", ConstraintLayout.class);
    target.operateCl = Utils.findRequiredViewAsType(source, R.id.operate_cl, "field 'operateCl'", ConstraintLayout.class);
    target.audioEffectInnerCl = Utils.findRequiredViewAsType(source, R.id.audio_effect_inner_cl, "field 'audioEffectInnerCl'", ConstraintLayout.class);
    target.audioEffectOuterCl = Utils.findRequiredViewAsType(source, R.id.audio_effect_outer_cl, "field 'audioEffectOuterCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.close_ears_back_tv, "field 'closeEarsbackTv' and method 'clickCloseEarBack'");
    target.closeEarsbackTv = Utils.castView(view, R.id.close_ears_back_tv, "field 'closeEarsbackTv'", TextView.class);
    closeEarsbackTvView = view;
    view.setOnClickListener(new RecordActivity_ViewBinding$17(this, target));
    view = Utils.findRequiredView(source, R.id.open_ears_back_tv, "field 'openEarsbackTv' and method 'clickOpenEarBack'");
    target.openEarsbackTv = Utils.castView(view, R.id.open_ears_back_tv, "field 'openEarsbackTv'", TextView.class);
    openEarsbackTvView = view;
    view.setOnClickListener(new RecordActivity_ViewBinding$18(this, target));
    // The seek bars, recycler views and lyric views from here on are bound only as fields, with no
    // handlers attached by this binding.
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.music_seekbar, "field 'musicSeekBar'", SoundSeekBar.class);
    target.soundSeekBar = Utils.findRequiredViewAsType(source, R.id.sound_seekbar, "field 'soundSeekBar'", SoundSeekBar.class);
    target.sonorityRv = Utils.findRequiredViewAsType(source, R.id.sonority_recycler_view, "field 'sonorityRv'", RecyclerView.class);
    target.ktvLyricView = Utils.findRequiredViewAsType(source, R.id.sg_lyrics, "field 'ktvLyricView'", KtvLyricView.class);
    target.ktvCntDownDoudou = Utils.findRequiredViewAsType(source, R.id.sg_cnt_down, "field 'ktvCntDownDoudou'", KtvCntDownDoudou.class);
    target.lyricCover = Utils.findRequiredView(source, R.id.sg_lyrics_cover, "field 'lyricCover'");
    target.mSwitcherBtn = Utils.findRequiredView(source, R.id.switcher_btn, "field 'mSwitcherBtn'");
  }

  /**
   * Tears down the binding; a second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  public void unbind() {
    RecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other step means a repeated call stops at the check above instead
    // of touching the views again.
    this.target = null;

    // Nulling the activity's fields makes the activity stop holding its views; any read of these
    // fields after unbind yields null.
    target.recordVsv = null;
    target.recordMaskV = null;
    target.closeIv = null;
    target.importIv = null;
    target.importTv = null;
    target.switchIv = null;
    target.beautifyIv = null;
    target.beautifyTv = null;
    target.musicIv = null;
    target.musicTv = null;
    target.countDownLav = null;
    target.filterNameTv = null;
    target.recordShootV = null;
    target.aspectRatioIv = null;
    target.aspectRatioTv = null;
    target.aspectRatioCl = null;
    target.audioEffectIv = null;
    target.audioEffectCl = null;
    target.remakeIv = null;
    target.remakeCl = null;
    target.confirmIv = null;
    target.confirmCl = null;
    target.beautifyDividerV = null;
    target.openBokehTv = null;
    target.closeBokehTv = null;
    target.openBeautifyTv = null;
    target.closeBeautifyTv = null;
    target.filterRv = null;
    target.beautifyCl = null;
    target.suspendCl = null;
    target.operateCl = null;
    target.audioEffectInnerCl = null;
    target.audioEffectOuterCl = null;
    target.closeEarsbackTv = null;
    target.openEarsbackTv = null;
    target.musicSeekBar = null;
    target.soundSeekBar = null;
    target.sonorityRv = null;
    target.ktvLyricView = null;
    target.ktvCntDownDoudou = null;
    target.lyricCover = null;
    target.mSwitcherBtn = null;

    // Detaching each listener breaks the reference from the view back to the activity that the
    // listener holds. The stored View fields exist for this step, and nulling them drops this
    // binding's own hold on the views.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    importIvView.setOnClickListener(null);
    importIvView = null;
    switchIvView.setOnClickListener(null);
    switchIvView = null;
    beautifyIvView.setOnClickListener(null);
    beautifyIvView = null;
    beautifyTvView.setOnClickListener(null);
    beautifyTvView = null;
    musicIvView.setOnClickListener(null);
    musicIvView = null;
    musicTvView.setOnClickListener(null);
    musicTvView = null;
    recordShootView.setOnClickListener(null);
    recordShootView = null;
    aspectRatioClView.setOnClickListener(null);
    aspectRatioClView = null;
    audioEffectClView.setOnClickListener(null);
    audioEffectClView = null;
    remakeClView.setOnClickListener(null);
    remakeClView = null;
    confirmIvView.setOnClickListener(null);
    confirmIvView = null;
    openBokehTvView.setOnClickListener(null);
    openBokehTvView = null;
    closeBokehTvView.setOnClickListener(null);
    closeBokehTvView = null;
    openBeautifyTvView.setOnClickListener(null);
    openBeautifyTvView = null;
    closeBeautifyTvView.setOnClickListener(null);
    closeBeautifyTvView = null;
    closeEarsbackTvView.setOnClickListener(null);
    closeEarsbackTvView = null;
    openEarsbackTvView.setOnClickListener(null);
    openEarsbackTvView = null;
  }
}
