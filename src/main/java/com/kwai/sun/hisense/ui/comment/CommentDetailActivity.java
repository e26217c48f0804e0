/*
 * Full-screen comment detail page. start or startWithCommentId packs the item id, comment id and
 * optional reply id into the intent. onCreate binds views, registers for events, styles the status
 * bar and toolbar, then forwards the same three extras to a CommentDetailFragment added into
 * fl_content. While the activity lives, ReplyUpdateEvent posts retitle the toolbar with the reply
 * count.
 */
package com.kwai.sun.hisense.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.comment.event.ReplyUpdateEvent;
import com.kwai.sun.hisense.ui.main.audio.AudioBottomControlsManager;
import com.kwai.sun.hisense.ui.view.CustomToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论详情页面
 */
public class CommentDetailActivity extends BaseActivity implements AudioBottomControlsManager.BottomControlsHost {

    @BindView(R.id.tool_bar)
    CustomToolBar toolBar;

    public static void start(Activity activity, String itemId, long cmtId) {
        // Uses an empty commentId, so the fragment always receives a non-null value from this
        // entry point.
        startWithCommentId(activity, itemId, cmtId, "");
    }

    public static void startWithCommentId(Activity activity, String itemId, long cmtId, String commentId) {
        Intent intent = new Intent(activity, CommentDetailActivity.class);
        intent.putExtra("itemId", itemId);
        // The long is stored as a string, so addDetailFragment's getStringExtra reads it back, for
        // example 42 becomes "42"; putting the long directly would make that read return null.
        intent.putExtra("cmtId", String.valueOf(cmtId));
        intent.putExtra("commentId", commentId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commend_detail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so event delivery lasts exactly as long
        // as the activity.
        EventBus.getDefault().register(this);

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(toolBar)
                .init();
        initToolBar();
        addDetailFragment();
    }

    protected void initToolBar() {
        // This initial title stays until the first ReplyUpdateEvent replaces it.
        toolBar.setMidTitle(getBackStr());
        toolBar.setNavLeftClickListener(view -> onNavClick((View) view));
    }

    private void onNavClick(View v) {
        finish();
    }

    private void addDetailFragment() {
        Intent intent = getIntent();
        // With no intent there are no ids to pass on, so the page closes without adding a
        // fragment.
        if (intent == null) {
            finish();
            return;
        }
        String itemId = intent.getStringExtra("itemId");
        String cmtId = intent.getStringExtra("cmtId");
        String commentId = intent.getStringExtra("commentId");

        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        bundle.putString("cmtId", cmtId);
        bundle.putString("commentId", commentId);

        CommentDetailFragment fragment = new CommentDetailFragment();
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added under the tag "comment_detail" in a container from a different R
        // class than the rest of this file; commit schedules it asynchronously.
        fragmentTransaction.add(com.kwai.hisense.R.id.fl_content, fragment, "comment_detail");
        fragmentTransaction.commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyUpdateEvent(ReplyUpdateEvent replyUpdateEvent) {
        if (replyUpdateEvent == null) {
            return;
        }
        // The count is formatted into reply_count_title, replacing the title set in initToolBar;
        // null events are ignored above.
        toolBar.setMidTitle(this.getString(R.string.reply_count_title, replyUpdateEvent.count));
    }

    @Override
    public boolean shouldShowControls() {
        return false;
    }
}
