/*
 * Builds a row of equal-width tabs from TabItem data, tracks the selected tab and reports
 * selections to a listener. setTabs must run first, because it creates the per-tab view lists and
 * registers the bar on the default EventBus. unregister removes that registration. Clicks pass a
 * debounce check into selectTab, which refuses hidden tabs and lets the listener veto a switch.
 * Two bus events drive extra UI: an unread count on the badge of tab 2, also passed to
 * BadgeManager, and a fading tip bubble on tab 1 that is shown once.
 */
package com.kwai.sun.hisense.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kwai.logger.KwaiLog;
import app.util6.AppContextHolder;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.event.MsgCountUpdateEvent;
import com.kwai.sun.hisense.ui.feed.event.ShowFindFriendsTipsEvent;
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.util.ClickDebouncer;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.log.event.ClickEventLogger;
import com.kwai.sun.hisense.util.message.UnreadMessageManager;
import com.kwai.sun.hisense.util.preference.UserAssistStore;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.velbeno.drabelia.push.badge.BadgeManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainBottomBar extends LinearLayout {
    /**
     * Parallel lists indexed by tab position and filled in createTabView, so unreadViews.get(i) is
     * the badge TextView inside tabViews.get(i).
     */
    private List<View> tabViews;
    private List<TextView> unreadViews;
    private IOnTabClickListener tabClickListener;
    /**
     * Stays -1 until the first successful switch, so the first onTabClick reports oldIndex -1.
     */
    private int currentIndex = -1;
    /**
     * Kept so showFindFriendsTips can skip a new request while a bubble animation is still
     * running.
     */
    private AnimatorSet tabAnimatorSet;

    public MainBottomBar(Context context) {
        super(context);
    }

    public MainBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MainBottomBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Tabs are created and added in list order, so a tab's index equals its position in tabItems
     * and in both lists. The registration check avoids registering twice, which EventBus rejects
     * with an exception.
     */
    public void setTabs(List<TabItem> tabItems, IOnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;

        tabViews = new ArrayList<>(tabItems.size());
        unreadViews = new ArrayList<>(tabItems.size());

        for (int idx = 0; idx < tabItems.size(); idx++) {
            View tabView = createTabView(tabItems.get(idx), idx);
            addView(tabView);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private View createTabView(TabItem item, int _idx) {
        // Inflated with a null parent, so the XML root's layout params are not applied; they are
        // set explicitly below.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main_bottom_bar, null);

        StateListDrawable tabIcon = new StateListDrawable();

        Drawable background = ContextCompat.getDrawable(getContext(), item.icon);
        Drawable cmdtBg = ContextCompat.getDrawable(getContext(), item.selectedIcon);

        // The selected state must be added first. StateListDrawable uses the first matching entry,
        // and the empty state set matches everything, so the reverse order would always show the
        // normal icon.
        tabIcon.addState(new int[] {android.R.attr.state_selected}, cmdtBg);
        tabIcon.addState(new int[] {}, background);
        // 设置图标
        ImageView icon = view.findViewById(R.id.iv_icon);
         icon.setImageDrawable(tabIcon);
        // 设置文案
        TextView title = view.findViewById(com.kwai.hisense.R.id.tv_title);
        title.setText(item.title);
        // 设置红点
        TextView unreadView = view.findViewById(R.id.tv_unread);
        unreadView.setTypeface(FontManager.getOswaldMediumFor(getContext()));

        view.setOnClickListener(v -> onTabViewClicked(_idx, v));

        // Zero width with weight 1 gives every visible tab an equal share of the width; a GONE tab
        // takes no share.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        unreadViews.add(unreadView);
        tabViews.add(view);
        // Tab 1 is hidden when the stored profile's author info has banSenFriends set. The profile
        // is read only while the views are built, so a later profile change does not show or hide
        // the tab.
        ProfileResponse response = UserInfoStore.getInstance().getProfile();
        if (response != null && response.getAuthorInfo() != null && response.getAuthorInfo().banSenFriends) {
            if (_idx == 1) {
                view.setVisibility(View.GONE);
            }

        }
        return view;
    }

    private void onTabViewClicked(int _idx, View view) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        selectTab(_idx);
    }

    /**
     * A switch deselects the old view and selects the new one, which flips their StateListDrawable
     * icons. An out-of-range index is still stored in currentIndex, but no view changes. Tapping
     * the current tab again calls onTabClick with selected false.
     */
    public void selectTab(int newIndex) {
        if (isTabHidden(newIndex)) {
            return;
        }
        boolean indexChanged = newIndex != currentIndex;
        if (indexChanged) {
            // If the listener refuses, nothing is updated and no callback fires.
            if (!tabClickListener.canChangeTab(newIndex)) {
                return;
            }
            int oldIndex = currentIndex;
            if (oldIndex >= 0 && oldIndex < tabViews.size()) {
                tabViews.get(currentIndex).setSelected(false);
            }

            if (newIndex >= 0 && newIndex < tabViews.size()) {
                tabViews.get(newIndex).setSelected(true);
            }
            currentIndex = newIndex;
            tabClickListener.onTabClick(newIndex, oldIndex, true);
        } else {
            tabClickListener.onTabClick(newIndex, currentIndex, false);
        }
    }

    /**
     * Indexes outside the list count as not hidden.
     */
    public boolean isTabHidden(int index) {
        return index >= 0 && index < tabViews.size() && tabViews.get(index).getVisibility() == View.GONE;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any count above zero shows the badge with the exact number, so 150 shows "150"; zero or less
     * hides it. The same total goes to BadgeManager.updateBadge. This assumes at least three tabs
     * exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(MsgCountUpdateEvent event) {
        // The count shows on the mine tab (2), whose page opens the message center.
        int totalCount = UnreadMessageManager.getInstance().getTotalCount();
        if (totalCount > 99) {
            unreadViews.get(2).setText(String.valueOf(totalCount));
            unreadViews.get(2).setVisibility(View.VISIBLE);
        } else if (totalCount > 0) {
            unreadViews.get(2).setText(String.valueOf(totalCount));
            unreadViews.get(2).setVisibility(View.VISIBLE);
        } else {
            unreadViews.get(2).setVisibility(View.GONE);
        }
        KwaiLog.log("MsgCountUpdateEvent", "allCount: " + totalCount);
        BadgeManager.INSTANCE.updateBadge(AppContextHolder.getContext(), totalCount, null);
    }

    /**
     * The stored flag is set before the animation starts, so later events do nothing even if the
     * bubble never finished. A hidden tab 1 or a running animation returns early without setting
     * the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFindFriendsTips(ShowFindFriendsTipsEvent event) {
        if (isTabHidden(1)) {
            return;
        }
        if (!UserAssistStore.getInstance().getHasShownFindFriendsTabGuide()) {
            if (tabAnimatorSet != null && tabAnimatorSet.isRunning()) {
                return;
            }
            ClickEventLogger.logFindFriendTipsBubble();
            UserAssistStore.getInstance().setHasShownFindFriendsTabGuide(true);
            KwaiLottieAnimationView tipsView = tabViews.get(1).findViewById(R.id.iv_find_friends_tips);
            ObjectAnimator showTips = ObjectAnimator.ofPropertyValuesHolder(tipsView,
                    PropertyValuesHolder.ofFloat("alpha", 0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f)).setDuration(280);
            showTips.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Makes the bubble visible and restarts its own animation from progress 0 with
                    // repeat count -1, while fading alpha in over 280 ms.
                    tipsView.setVisibility(View.VISIBLE);
                    tipsView.cancelAnimation();
                    tipsView.setProgress(0);
                    tipsView.setRepeatCount(-1);
                    tipsView.setAlpha(0);
                    tipsView.animate().alpha(1).setDuration(280)
                            .withEndAction(tipsView::configureRenderMode).start();
                }
            });

            // Fades the bubble out and sets it GONE once the fade ends, so it no longer takes part
            // in layout.
            ObjectAnimator hideTips = ObjectAnimator.ofPropertyValuesHolder(tipsView,
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f, 0.4f, 0.3f, 0.2f, 0.1f, 0f)).setDuration(280);
            hideTips.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    tipsView.cancelAnimation();
                    tipsView.setProgress(0);
                    tipsView.animate().alpha(0).setDuration(280)
                            .withEndAction(() -> hideView(tipsView)).start();
                }

                private void hideView(KwaiLottieAnimationView tipsView) {
                    tipsView.setVisibility(View.GONE);
                }
            });

            tabAnimatorSet = new AnimatorSet();
            // The delay and showTips both begin at time zero, so the bubble fades in at once.
            // hideTips starts when the longer of the two ends: max(360 * 12 = 4320, 280) = 4320 ms
            // after start.
            tabAnimatorSet.play(hideTips).after(360 * 12).after(showTips);
            tabAnimatorSet.start();
        }
    }

    /**
     * onTabClick gets selected true when the selection moved and false on a repeat tap;
     * canChangeTab allows every switch by default.
     */
    public interface IOnTabClickListener {
        void onTabClick(int newIndex, int oldIndex, boolean selected);

        default boolean canChangeTab(int newIndex) {
            return true;
        }
    }
}
