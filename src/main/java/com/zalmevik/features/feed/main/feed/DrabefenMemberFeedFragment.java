/*
 * A feed list fragment that loads pages of friend-circle feeds through the shared feed client.
 * When the list is empty, it restyles the inherited empty view and sends the button tap to the
 * login gate. newInstance tags the arguments with a page type before merging in the caller's
 * bundle. The other overrides fix the page name, refresh support and feed type for the base
 * HomeListFragment.
 */
package com.zalmevik.features.feed.main.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalmevik.components.feed.common.model.FeedInfoList;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import io.reactivex.Observable;

import login.LoginGate;

import tracker.EmptyViewTracker;

import service.ServiceLocator;

import app.util8.DimenUtils;

public class DrabefenMemberFeedFragment extends HomeListFragment {
    public static DrabefenMemberFeedFragment newInstance(Bundle bundle) {
        Object result = PatchProxy.applyOneRefs(bundle, null, DrabefenMemberFeedFragment.class, "1");
        if (result != PatchProxyResult.class) {
            return (DrabefenMemberFeedFragment) result;
        }
        DrabefenMemberFeedFragment fragment = new DrabefenMemberFeedFragment();
        Bundle bundleNew = new Bundle();
        bundleNew.putString("param_page_type", "type_mission");
        // putAll runs after the page type is set, so a caller bundle that already holds
        // "param_page_type" overrides "type_mission".
        bundleNew.putAll(bundle);
        fragment.setArguments(bundleNew);
        return fragment;
    }

    @Override
    public Observable<FeedInfoList> loadFeeds(String tag, String cursor) {
        Object result = PatchProxy.applyTwoRefs(tag, cursor, this, DrabefenMemberFeedFragment.class, "2");
        if (result != PatchProxyResult.class) {
            return (Observable<FeedInfoList>) result;
        }
        // Tag and cursor pass through unchanged to the feed service, and its Observable is
        // returned as is.
        return FeedDataClient.INSTANCE.getRxService().friendCircleFeeds(tag, cursor);
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public boolean isSupportRefresh() {
        return true;
    }

    @Override
    public int getFeedType() {
        return 12;
    }

    @Override
    public void showEmptyView() {
        // A true result from applyVoid means a patch handled the call, so all of the default
        // styling below is skipped.
        if (PatchProxy.applyVoid(null, this, DrabefenMemberFeedFragment.class, "3")) {
            return;
        }
        // The tip text, action label and image are set first. The view is then shown and its
        // layout adjusted.
        emptyView.setContent(getString(R.string.feed_drabefen_member_empty_tip),
                getString(R.string.feed_drabefen_member_empty_action),
                R.drawable.feed_icon_drabefen_member_empty);

        // 展示空态
        emptyView.show();

        // 容器上移61.5
        emptyView.findViewById(R.id.ll_content).
                setTranslationY(-DimenUtils.dpToPx(61.5f));

        // imageview尺寸
        emptyView.setIvTipSize(140,100);

        // Clears the image's top margin; zero needs no dp conversion.
        emptyView.setIvTipTopMargin(0);



        // tipText距imageview上边距离4
        emptyView.setTvTipTopMargin(DimenUtils.dpToPx(4));

        // 文本字体大小14
        emptyView.setTvTipTextSize(14);
        // 文本颜色
        emptyView.setTvTipTextColor(ContextCompat.getColor(requireContext(),
                R.color.feed_drabefen_member_empty_text));

        // 按钮距文本24
        emptyView.setBtnActionTopMargin(DimenUtils.dpToPx(24));

        // 按钮高度32
        emptyView.setBtnActionHeight(32);

        // ImageView padding 上右下左为10，22，12，22
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_tip);
        // setPadding takes left, top, right, bottom. So the top, right, bottom, left spec of 10,
        // 22, 12, 22 above becomes 22, 10, 22, 12 here.
        ivEmpty.setPadding(DimenUtils.dpToPx(22),
                DimenUtils.dpToPx(10),
                DimenUtils.dpToPx(22),
                DimenUtils.dpToPx(12));

        // 按钮样式
        TextView btn = emptyView.findViewById(R.id.btn_action);

        // 中间文本距离边距16
        btn.setMinWidth(0);
        // With minWidth cleared on the line above, the button's width comes from its text plus 16
        // dp on each side, 32 dp in total.
        btn.setPadding(DimenUtils.dpToPx(16), 0, DimenUtils.dpToPx(16), 0);
        btn.setBackgroundResource(R.drawable.feed_bg_drabefen_member_empty_button);

        // Logs one show event for each call that gets this far, before the click listener is
        // attached.
        EmptyViewTracker.logShow();
        // 点击按钮处理
        emptyView.setOnBtnActionClickListener(this::onEmptyActionClick);
    }

    /**
     * Logs the click, then opens the login gate from the service locator on the host activity.
     * requireActivity throws if the fragment is not attached.
     */
    private void onEmptyActionClick(View view) {
        EmptyViewTracker.logClick();
        ServiceLocator.INSTANCE.get(LoginGate.class)
                .open(requireActivity());
    }
}
