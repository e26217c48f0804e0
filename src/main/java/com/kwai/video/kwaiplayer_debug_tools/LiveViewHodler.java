/*
 * Live debug panel built from four page view models and four tab buttons that share indices, with
 * page types offset from 7. A tab click, or construction, calls updateStatusToDebugInfoView, which
 * selects the button and shows the model whose page type matches and hides the rest. The static
 * sLiveSubViewStatus remembers the last chosen page across instances and is restored when the tabs
 * are built. render and reset go to every model, and setShow toggles the whole live root.
 */
package com.kwai.video.kwaiplayer_debug_tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.player.debuginfo.IDebugView;
import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;
import com.kwai.video.kwaiplayer_debug_tools.view_model.live.PlayerLiveSubAdaptiveInfoViewModel;
import com.kwai.video.kwaiplayer_debug_tools.view_model.live.PlayerLiveSubBasicInfoViewModel;
import com.kwai.video.kwaiplayer_debug_tools.view_model.live.PlayerLiveSubDebuggerInfoViewModel;
import com.kwai.video.kwaiplayer_debug_tools.view_model.live.PlayerLiveSubPushStreamInfoViewModel;

public class LiveViewHodler extends DefaultViewHolder {

    // 用上次enter定义了具体哪个页面
    public static int sLiveSubViewStatus = 7;

    // 当前是否显示Debuginfo信息。
    public boolean mIsShown = false;


    @Override
    public boolean isShownDebugInfo() {
        return mIsShown;
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, LiveViewHodler.class, "4")) {
            return;
        }

        for (PlayerViewModel model: subViewModalArray) {
            model.reset();
        }
    }

    @Override
    public void render(KwaiPlayerDebugInfo playerInfo) {
        if (PatchProxy.applyVoidOneRefs(playerInfo, this, LiveViewHodler.class, "3")) {
            return;
        }

        for (PlayerViewModel model: subViewModalArray) {
            model.render(playerInfo);
        }
    }

    @Override
    public void setShow(boolean isShow) {
        if (PatchProxy.isSupport(LiveViewHodler.class)
                && PatchProxy.applyVoidOneRefs(isShow, this, LiveViewHodler.class, "5")) {
            return;
        }

        mIsShown = isShow;
        // Hides the whole live panel, not a single page.
        mRootDebugInfo.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public final void initSubView(Context context, View mRootView) {
        if (PatchProxy.applyVoidTwoRefs(context, mRootView, this, LiveViewHodler.class, "1")) {
            return;
        }
        mRootDebugInfo = mRootView.findViewById(R.id.kwai_player_debug_info_live_root);

        PlayerLiveSubBasicInfoViewModel basicViewModel = new PlayerLiveSubBasicInfoViewModel(context, mRootView);
        PlayerLiveSubDebuggerInfoViewModel debuggerViewModel = new PlayerLiveSubDebuggerInfoViewModel(context, mRootView);
        PlayerLiveSubAdaptiveInfoViewModel adaptiveViewModel = new PlayerLiveSubAdaptiveInfoViewModel(context, mRootView);
        PlayerLiveSubPushStreamInfoViewModel pushStreamInfoViewModel = new PlayerLiveSubPushStreamInfoViewModel(context, mRootView);

        // The insertion order fixes the indices 0 to 3. With the start at 7, setExtraInfo sends
        // page type 7 to basic and 10 to push stream.
        subViewModalArray.add(basicViewModel);
        subViewModalArray.add(debuggerViewModel);
        subViewModalArray.add(adaptiveViewModel);
        subViewModalArray.add(pushStreamInfoViewModel);
    }

    public final void initTabButtons(View mRootView) {
        if (PatchProxy.applyVoidOneRefs(mRootView, this, LiveViewHodler.class, "2")) {
            return;
        }

        View tabBasicButton = mRootView.findViewById(R.id.tab_btn_basic_live);
        View tabDebuggerButton = mRootView.findViewById(R.id.tab_btn_debugger_live);
        View tabAdaptiveButton = mRootView.findViewById(R.id.tab_btn_adaptive_live);
        View tabPushStreamButton = mRootView.findViewById(R.id.tab_btn_push_stream_live);

        // Must follow the same order as subViewModalArray, because index i links a button to its
        // model.
        brcBtnArray.add(tabBasicButton);
        brcBtnArray.add(tabDebuggerButton);
        brcBtnArray.add(tabAdaptiveButton);
        brcBtnArray.add(tabPushStreamButton);

        for (int i = 0; i < brcBtnArray.size(); ++i) {
            // A final copy of i for the lambda. It is captured per iteration.
            final int index  = i;
            // A click shows the page type reported by that button's own model.
            brcBtnArray.get(i).setOnClickListener(v -> updateStatusToDebugInfoView(subViewModalArray.get(index).getPageType()));
        }

        updateStatusToDebugInfoView(sLiveSubViewStatus);
    }

    @Override
    public void setExtraInfo(String key, String value, @IDebugView.PlayerPageType int pageType) {
        if (PatchProxy.isSupport(LiveViewHodler.class)
                && PatchProxy.applyVoidThreeRefs(key, value, pageType, this, LiveViewHodler.class, "7")) {
            return;
        }

        if (isSubPageTypeLegal(pageType)) {
            // Example: page type 9 gives index 9 - 7 = 2, which is the adaptive model.
            subViewModalArray.get(pageType - pageTypeEnumStartPos).setExtraInfo(key, value);
        }
    }

    public void updateStatusToDebugInfoView(int pageType) {
        if (PatchProxy.isSupport(LiveViewHodler.class)
                && PatchProxy.applyVoidOneRefs(pageType, this, LiveViewHodler.class, "6")) {
            return;
        }

        // Loops over the buttons and reads the model at the same index, so both lists must stay
        // the same length.
        for (int i = 0; i < brcBtnArray.size(); ++i) {
            PlayerViewModel model = subViewModalArray.get(i);

            // Only models whose page type matches are shown. A type that matches none hides every
            // page.
            boolean isSelect = pageType == model.getPageType();
            brcBtnArray.get(i).setSelected(isSelect);
            model.setShow(isSelect);
        }

        // Stored even when no page matched, so the next instance restores the same value.
        sLiveSubViewStatus = pageType;
    }

    public LiveViewHodler(Context context, View mRootView, AttributeSet attrs) {
        // Set before the init calls so that later page-type lookups use the live offset.
        pageTypeEnumStartPos = 7;
        initSubView(context, mRootView);
        initTabButtons(mRootView);
    }
}
