/*
 * Drives the music and sing-entry bar of one feed item. doBindView looks up the views, onCreate
 * registers on the EventBus and wires the click handling, onBind calls refreshViews and may start
 * a one-time gift guide, and onDestroy unregisters and stops the avatar loop. refreshViews derives
 * every visibility, label, animation and padding from the current feedInfo. onVideoInfoUpdateEvent
 * may replace feedInfo with a newer object for the same item and then refresh again. onCreate and
 * onBind dereference the view fields, so they rely on doBindView having run first.
 */
package app.feed5;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.common.track.FeedLogHelper;
import com.zalmevik.features.feed.main.topic.MusicWorksActivity;
import com.zalmevik.features.feed.main.view.AnimateLoopAvatar;
import com.zalmevik.framework.common.ui.ui.view.CharactersFitMarqueeTextView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.bridge6.AppFeatureApi;
import app.bridge6.FeatureFlags;
import app.bridge6.UserProfileProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util6.ClickThrottle;

import app.solmelix.FeedClickHelper;

import service.ServiceLocator;

import app.task3.EarbackSettings;

import app.prefs2.AppPreferences;

import app.feedbutton.FeedDubbingUtils;

import app.pellelio.ClickEventReporter;

import display.ScreenUtils;

/**
 * Implements OnClickListener itself, so the three clickable views registered in onCreate share one
 * handler that branches on view id.
 */
public class SingBarPresenter extends PresenterV2 implements View.OnClickListener {
    public CharactersFitMarqueeTextView musicNameView;
    public View musicTipsView;
    public ImageView singIcon;
    public View singSongLayout;
    public AnimateLoopAvatar loopAvatarView;
    public KwaiLottieAnimationView singSongAnimView;
    public ImageView shareIcon;
    public KwaiLottieAnimationView kwaiShareView;
    public KwaiLottieAnimationView exposureGiftGuideView;
    public TextView singSongText;
    /**
     * onVideoInfoUpdateEvent replaces this whole object, so every refresh and click reads
     * whichever object is held at that moment; onClick also writes karableMusicInfo.cid on it.
     */
    public FeedInfo feedInfo;

    /**
     * refreshViews dereferences feedInfo without a null check, so it must be non-null by the time
     * onBind runs.
     */
    public SingBarPresenter(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    /**
     * Runs as the end action of the fade-in: restarts the Lottie animation from progress 0, then
     * queues the fade-out to begin 5000 ms later, so the guide stays up about 5 s plus the two 280
     * ms fades.
     */
    private void startGiftGuide() {
        exposureGiftGuideView.setProgress(0);
        exposureGiftGuideView.playAnimation();

        animateGiftGuide(false, 5000);
    }

    /**
     * End action of the fade-out; once GONE, a later animateGiftGuide(false, ...) returns early at
     * its visibility check.
     */
    private void stopGiftGuide() {
        exposureGiftGuideView.cancelAnimation();
        exposureGiftGuideView.setVisibility(View.GONE);
    }

    @Override
    public void onBind() {
        // When PatchProxy.applyVoid returns true the method returns at once and none of the
        // binding below runs; the same guard, with a different string key, opens each method here.
        if (PatchProxy.applyVoid(null, this, SingBarPresenter.class, "3")) {
            return;
        }
        super.onBind();
        refreshViews();

        // Requests the guide with no delay; animateGiftGuide shows it only while the preference
        // flag is unset, so after the first showing this call does nothing.
        animateGiftGuide(true, 0);
    }

    @Override
    public void onCreate() {
        if (PatchProxy.applyVoid(null, this, SingBarPresenter.class, "2")) {
            return;
        }
        super.onCreate();
        // The isRegistered check keeps a repeated onCreate from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // All three listeners point at this presenter; onClick tells them apart by id, and iv_sing
        // and tv_music_name share one branch.
        musicNameView.setOnClickListener(this);
        singIcon.setOnClickListener(this);
        singSongLayout.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, SingBarPresenter.class, "8")) {
            return;
        }
        super.onDestroy();
        // Unregistering stops onVideoInfoUpdateEvent from refreshing views after destroy; stopLoop
        // halts any avatar rotation that refreshViews started.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        loopAvatarView.stopLoop();
    }

    /**
     * With show true, fades the guide in over 280 ms only while the
     * KEY_FEED_EXPOSURE_GIFT_GUIDE_TIPS preference is false, then startGiftGuide plays it and
     * queues the hide. With show false, fades it out after delay ms and stopGiftGuide hides it.
     */
    public void animateGiftGuide(final boolean show, int delay) {
        if (PatchProxy.isSupport(SingBarPresenter.class) && PatchProxy.applyVoidTwoRefs(show, delay, this, SingBarPresenter.class, "6")) {
            return;
        }
        // startGiftGuide calls this again 280 ms after the fade-in starts, when the screen may
        // already be gone; this check stops the animation in that case.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (show) {
            if (AppPreferences.getInstance().getBoolean("KEY_FEED_EXPOSURE_GIFT_GUIDE_TIPS", false)) {
                return;
            }
            // The flag is written before the fade starts, so the guide counts as shown even if the
            // fade is cut short, and later show calls return at the check above.
            AppPreferences.getInstance().putBoolean("KEY_FEED_EXPOSURE_GIFT_GUIDE_TIPS", true);
            exposureGiftGuideView.setVisibility(View.VISIBLE);
            // Setting alpha to 0 right after making the view VISIBLE keeps it from flashing at
            // full opacity before the fade-in.
            exposureGiftGuideView.setAlpha(0.0f);
            exposureGiftGuideView.animate().alpha(1).setDuration(280).withEndAction(() -> startGiftGuide()).setStartDelay(0).start();
        } else {
            // There is nothing to fade if the guide was never shown or stopGiftGuide has already
            // hidden it.
            if (exposureGiftGuideView.getVisibility() == View.GONE) {
                return;
            }
            // The delay only applies on this path; startGiftGuide passes 5000, so the fade-out
            // starts 5 s after playback and ends 280 ms later.
            exposureGiftGuideView.animate().alpha(0).setDuration(280).withEndAction(() -> stopGiftGuide()).setStartDelay(delay).start();
        }
    }

    /**
     * INVISIBLE keeps the views' layout space; the marquee is paused so it stops scrolling while
     * hidden.
     */
    public void hideMusicBar() {
        if (PatchProxy.applyVoid(null, this, SingBarPresenter.class, "9")) {
            return;
        }
        musicNameView.setVisibility(View.INVISIBLE);
        musicNameView.pause();
        musicTipsView.setVisibility(View.INVISIBLE);
        singIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Unlike refreshViews, tests getMusicName rather than getMusicNameWithSinger and never touches
     * text or padding. With an empty name it hides only the icon and leaves the name and tips as
     * they were. With a name but no music info, the icon keeps its previous state.
     */
    public void updateMusicVisibility() {
        if (PatchProxy.applyVoid(null, this, SingBarPresenter.class, "10")) {
            return;
        }
        if (!TextUtils.isEmpty(feedInfo.getMusicName())) {
            musicTipsView.setVisibility(View.VISIBLE);
            musicNameView.setVisibility(View.VISIBLE);
            musicNameView.start();
            if (feedInfo.getMusicInfo() != null) {
                singIcon.setVisibility(View.VISIBLE);
            }
        } else {
            singIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Recomputes the bar from feedInfo in order: music name, then icon and padding, then the sing
     * entry, the duet override and the share icon. The duet step reads the singSongLayout
     * visibility set by the sing-entry step, so these steps cannot be reordered freely.
     */
    public final void refreshViews() {
        if (PatchProxy.applyVoid(null, this, SingBarPresenter.class, "5")) {
            return;
        }
        String musicNameWithSinger = feedInfo.getMusicNameWithSinger();

        // An empty or null name hides the name, tips and icon and pauses the marquee; start runs
        // only when there is text to scroll.
        if (!TextUtils.isEmpty(musicNameWithSinger)) {
            musicNameView.setVisibility(View.VISIBLE);
            musicTipsView.setVisibility(View.VISIBLE);
            musicNameView.setText(musicNameWithSinger);
            musicNameView.start();
        } else {
            musicNameView.setVisibility(View.INVISIBLE);
            musicTipsView.setVisibility(View.INVISIBLE);
            singIcon.setVisibility(View.INVISIBLE);
            musicNameView.pause();
        }

        // The right padding leaves room for the sing icon: 26 dp when it shows, 12 dp otherwise.
        // For example, music info present with an empty name takes the else branch, so the icon
        // stays hidden and the padding is 12 dp.
        if (feedInfo.getMusicInfo() != null && !TextUtils.isEmpty(musicNameWithSinger)) {
            singIcon.setVisibility(View.VISIBLE);
            musicNameView.setPadding(musicNameView.getPaddingLeft(), musicNameView.getPaddingTop(), ScreenUtils.dpToPx(26.0f), musicNameView.getPaddingBottom());
        } else {
            singIcon.setVisibility(View.INVISIBLE);
            musicNameView.setPadding(musicNameView.getPaddingLeft(), musicNameView.getPaddingTop(), ScreenUtils.dpToPx(12.0f), musicNameView.getPaddingBottom());
        }

        // The entry shows when karaoke music info exists and the author is unknown, the feed is a
        // solmelix feed, or the current user is not the author. An author viewing their own
        // non-solmelix feed sees it hidden.
        if (feedInfo.karableMusicInfo != null && (feedInfo.getAuthorInfo() == null
            || FeedClickHelper.INSTANCE.isSolmelixFeed(feedInfo)
            || !TextUtils.equals(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId(), feedInfo.getAuthorInfo()
                .getId()))) {
            // 非合唱作品时，作者本人不展示入口
            singSongLayout.setVisibility(View.VISIBLE);
            // Animation precedence is solmelix, then AI beautify, then the default bottom animation.
            if (FeedClickHelper.INSTANCE.isSolmelixFeed(feedInfo)) {
                singSongAnimView.setAnimation("lottie/produce_solmelix_sing/data.json");
                singSongAnimView.setImageAssetsFolder("lottie/produce_solmelix_sing/images");
            } else if (feedInfo.showCalsaVo) {
                singSongAnimView.setAnimation("lottie/produce_ai_bottom/data.json");
                singSongAnimView.setImageAssetsFolder("lottie/produce_ai_bottom/images");
            } else {
                singSongAnimView.setAnimation("lottie/produce_bottom/data.json");
                singSongAnimView.setImageAssetsFolder("lottie/produce_bottom/images");
            }

            // Label precedence is the fixed solmelix text, then a non-empty activity button text,
            // then the default label.
            if (FeedClickHelper.INSTANCE.isSolmelixFeed(feedInfo)) {
                singSongText.setText("合唱");
            } else if (feedInfo.activityInfo != null && !TextUtils.isEmpty(feedInfo.activityInfo.buttonText)) {
                singSongText.setText(feedInfo.activityInfo.buttonText);
            } else {
                // onClick later copies whatever label ends up in singSongText into the report
                // bundle, so this text is also what gets reported.
                singSongText.setText(FeedDubbingUtils.getSingButtonText(getActivity(), feedInfo));
            }
        } else {
            singSongLayout.setVisibility(View.INVISIBLE);
        }

        // The duet override needs a duet feed, loaded FeatureFlags and a visible entry; it
        // replaces the label set above and swaps the Lottie view for avatars built from
        // duetHeadUrls.
        if (feedInfo.isDuetFeed() && ServiceLocator.INSTANCE.getService(FeatureFlags.class).isLoaded() && singSongLayout.getVisibility() == View.VISIBLE) {
            singSongText.setText("对唱匹配");
            loopAvatarView.setVisibility(View.VISIBLE);
            singSongAnimView.setVisibility(View.INVISIBLE);

            loopAvatarView.setResources(feedInfo.duetHeadUrls);
            if (loopAvatarView.canStart()) {
                loopAvatarView.startLoop();
            }
        } else {
            loopAvatarView.setVisibility(View.INVISIBLE);
            singSongAnimView.setVisibility(View.VISIBLE);
            // When an update turns a duet feed into a non-duet one, this stops a loop started by
            // an earlier refresh that would otherwise keep running behind the hidden view.
            loopAvatarView.stopLoop();
        }

        // When ksInfo is present, the static share icon is swapped for the Lottie share view,
        // which is reset to progress 0 and cancelled so it shows its first frame without playing.
        if (feedInfo.ksInfo != null) {
            shareIcon.setVisibility(View.INVISIBLE);
            kwaiShareView.setVisibility(View.VISIBLE);
            kwaiShareView.setProgress(0.0f);
            kwaiShareView.cancelAnimation();
        } else {
            shareIcon.setVisibility(View.VISIBLE);
            kwaiShareView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void doBindView(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, SingBarPresenter.class, "1")) {
            return;
        }
        super.doBindView(rootView);
        // All ten view fields are looked up here; an id missing from rootView leaves its field
        // null, and the first use in onCreate or refreshViews would then throw.
        musicNameView = rootView.findViewById(R.id.tv_music_name);
        musicTipsView = rootView.findViewById(R.id.iv_music_tips);
        singIcon = rootView.findViewById(R.id.iv_sing);
        shareIcon = rootView.findViewById(R.id.iv_share);
        kwaiShareView = rootView.findViewById(R.id.iv_share_kwai);
        singSongLayout = rootView.findViewById(R.id.cl_sing_song);
        singSongText = rootView.findViewById(R.id.tv_sing_song);
        loopAvatarView = rootView.findViewById(R.id.loop_avatar_view);
        singSongAnimView = rootView.findViewById(R.id.iv_sing_song);
        exposureGiftGuideView = rootView.findViewById(R.id.lottie_send_exposure_gift_guide_view);
    }

    /**
     * 进入唱同款页面
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.applyVoidOneRefs(v, this, SingBarPresenter.class, "4")) {
            return;
        }
        // ClickThrottle drops taps that come too soon after the previous one, so a double tap
        // cannot open a screen or submit a task twice.
        if (ClickThrottle.isShortInterval()) {
            return;
        }
        if (v.getId() == R.id.cl_sing_song) {
            // Every sing-entry action needs valid karaoke music info; with invalid info the tap
            // does nothing.
            if (feedInfo != null && feedInfo.karableMusicInfo != null && feedInfo.karableMusicInfo.isValid()) {
                if (FeedClickHelper.INSTANCE.isSolmelixFeed(feedInfo)) {
                    // Solmelix feeds submit a music task instead of opening a screen; the one
                    // generated id goes to both the submission and the duet-button report.
                    String taskID = EarbackSettings.generateTaskId();
                    FeedClickHelper.INSTANCE.submitMusicTask(feedInfo.karableMusicInfo.getId(), feedInfo.getItemId(), taskID);
                    ClickEventReporter.reportDuetButton(feedInfo.karableMusicInfo.getId(), "kvideo_detials",
                        feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid, taskID, feedInfo.getAuthorRelationship());
                } else if (feedInfo.isDuetFeed()) {
                    // Duet matching uses the id from getMusicInfo, not karableMusicInfo, so
                    // without music info the tap is ignored.
                    if (feedInfo.getMusicInfo() == null) {
                        return;
                    }
                    // Opens duet matching with auto match on and no extra music; the report label
                    // matches the text refreshViews sets for duet feeds.
                    ServiceLocator.INSTANCE.build("hisense://duet/match")
                        .withString("music_id", feedInfo.getMusicInfo().getId())
                        .withBoolean("is_auto_match", true)
                        .withBoolean("check_more_music", false)
                        .navigate(getActivity());

                    FeedLogHelper.reportActivityEntryClick("duet", feedInfo, "对唱匹配");
                } else {
                    // The bundle carries the current singSongText label, so the report records the
                    // text the user saw, including any activity button text.
                    Bundle bundle = ClickEventReporter.buildSingBundleWithInfo(
                        feedInfo.karableMusicInfo.getId(),
                        "kvideo_detials",
                        feedInfo.getLlsid(),
                        feedInfo.getItemId(),
                        feedInfo.cid,
                        "",
                        feedInfo.getAuthorRelationship(),
                        null,
                        singSongText.getText().toString(), feedInfo
                    );
                    // A non-empty activity deep link takes priority: the bundle travels with the
                    // link route, and this path generates no task id and sends no sing-button
                    // report.
                    if (feedInfo.activityInfo != null && !TextUtils.isEmpty(feedInfo.activityInfo.deepLink)) {
                        ServiceLocator.INSTANCE.build("hisense://app/link").withString("from", "DETAILS_FEED_KVIDEO_VIEW")
                            .withString("router_request_build_uri", feedInfo.activityInfo.deepLink)
                            .withBundle("bundle", bundle)
                            .navigate(getActivity());
                    } else {
                        String taskId = EarbackSettings.generateTaskId();
                        // The id is put into the bundle before reporting, so the report and
                        // startSing share the same task id.
                        bundle.putString("produce_task_id", taskId);
                        ClickEventReporter.reportSingButton(bundle);
                        // Copies the feed's cid onto the music info object before it is handed to
                        // startSing.
                        feedInfo.karableMusicInfo.cid = feedInfo.cid;
                        // Passes the feed's singBeginMs to singEndMs range along with the same
                        // task id that was reported.
                        ServiceLocator.INSTANCE.getService(AppFeatureApi.class).startSing(getActivity(), feedInfo.karableMusicInfo, feedInfo.singBeginMs,
                            feedInfo.singEndMs, taskId);
                    }
                }
            }
        } else if (v.getId() == R.id.iv_sing || v.getId() == R.id.tv_music_name) {
            // Opening the works list needs the music id and an activity; otherwise the tap is
            // ignored.
            if (this.feedInfo == null || this.feedInfo.getMusicInfo() == null || getActivity() == null) {
                return;
            }
            ClickEventReporter.reportSongPortfolioEntrance(feedInfo);
            MusicWorksActivity.Companion.start(getActivity(), this.feedInfo.getMusicInfo().getId(), this.feedInfo.getItemId(), this.feedInfo.getLlsid(), 0);
        }
    }

    /**
     * Delivered on the main thread, so refreshViews can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoInfoUpdateEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, SingBarPresenter.class, "7")) {
            return;
        }
        // Accepts the event when the item ids match, or for any item when no feed is held yet; the
        // new object then replaces the old one before the refresh.
        if (event != null && event.feedInfo != null
            && (this.feedInfo == null || TextUtils.equals(event.feedInfo.getItemId(), this.feedInfo.getItemId()))) {
            this.feedInfo = event.feedInfo;
            refreshViews();
        }
    }
}
