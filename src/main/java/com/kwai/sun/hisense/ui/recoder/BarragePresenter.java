/*
 * Places a barrage view inside the container found in a root layout, sizes it, and sets the
 * container's bottom margin from the current feed's danmuStyle. The constructor reads the activity
 * from the root view, gets two activity-scoped view models and registers with the default
 * EventBus. Main-thread update events then replace the stored feedInfo that attachBarrage reads,
 * and release unregisters and drops the activity.
 */
package com.kwai.sun.hisense.ui.recoder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import app.barrage6.VoiceBarrageViewModel2;
import com.kwai.sun.hisense.R;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.util.util.DisplayUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BarragePresenter {
  private FragmentActivity activity;
  private FrameLayout barrageContainer;
  private BarrageViewModel barrageViewModel;
  private VoiceBarrageViewModel2 barrageInfoViewModel;
  private FeedInfo feedInfo;

  public BarragePresenter(View root, FeedInfo feedInfo) {
    this.feedInfo = feedInfo;
    // The root view's context must be a FragmentActivity, or this cast throws ClassCastException.
    activity = (FragmentActivity) root.getContext();

    // Scoping to the activity means other code that asks the same activity's provider for this
    // class gets the same instance.
    barrageViewModel = new ViewModelProvider(activity).get(BarrageViewModel.class);

    barrageInfoViewModel = new ViewModelProvider(activity).get(VoiceBarrageViewModel2.class);

    // The guard avoids the exception EventBus throws when one subscriber is registered twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    barrageContainer = root.findViewById(R.id.layout_barrage_container);

  }


  public void onContainerClick(View view) {
    ensureFeedInfo();
  }

  private void ensureFeedInfo() {
    if (feedInfo == null){
    }
  }

  public void attachBarrage(BarrageView barrageView) {
    barrageView.setShowBarrageOperationPanelOnClick(true);
    barrageView.setBounds(
            0,
            getBarrageWidth(),
            DisplayUtils.getScreenWidth(),
            getBarrageHeight()
    );

    // move the barrage view into this container if it is attached elsewhere
    if (barrageView.getParent() != barrageContainer) {
      // removeAllViews clears every child of the old parent, not only this view, and detaching is
      // needed because addView throws if the child still has a parent.
      if (barrageView.getParent() != null) {
        ((ViewGroup)barrageView.getParent()).removeAllViews();
      }
      barrageContainer.addView(barrageView);
    }

    // feedInfo must be non-null here; danmuStyle 1 gives 83dp and any other value 28dp, converted
    // to pixels.
    int newMargin = DisplayUtils.dpToPx(
            this.feedInfo.danmuStyle == 1 ?
                    83f : 28f
    );
    ViewGroup.MarginLayoutParams layoutParams =
            (ViewGroup.MarginLayoutParams) barrageContainer.getLayoutParams();
    // Requesting layout only on a real change skips a needless layout pass; the cast requires
    // margin-capable params.
    if (layoutParams != null && layoutParams.bottomMargin != newMargin) {
      layoutParams.bottomMargin = newMargin;
      barrageContainer.requestLayout();
    }
    barrageView.setVisibility(View.VISIBLE);
  }

  private int getBarrageWidth() {
    return DisplayUtils.dpToPx(210f);
  }

  private int getBarrageHeight() {
    return DisplayUtils.dpToPx(610f);
  }

  public void release() {
    activity = null;

    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
    // A null event or feedInfo leaves the previous feedInfo in place.
    if (event != null && event.feedInfo != null) {
      this.feedInfo = event.feedInfo;
      ensureFeedInfo();
    }
  }
}
