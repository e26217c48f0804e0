/*
 * View holder for a single message row. bind stores the item, switches between the follow button
 * and the video thumbnail by message type, and builds the content text as a spannable: the bold
 * sender name, an action phrase chosen by type, then the related content. Clicks on the avatar,
 * thumbnail, sender name and content text all read the stored item, so they act on whatever bind
 * last set. Each holder owns one MessageFollowPresenter, created in the constructor, bound for
 * follow messages and destroyed through releasePresenter.
 */
package com.kwai.sun.hisense.ui.message;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.message.model.MessageItem;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.kwai.sun.hisense.ui.presenter.MessageFollowPresenter;
import com.kwai.sun.hisense.util.image.GlideImageLoader;
import com.kwai.sun.hisense.util.util.DateUtils;

public class MessageAdapter$NormalViewHolder extends RecyclerView.ViewHolder {

    final MessageAdapter adapter;

    @BindView(R.id.user_image_iv)
    ImageView userImageIv;

    @BindView(R.id.icon_mvp)
    ImageView mvpIv;

    @BindView(R.id.follow_status_iv)
    ImageView followStatusIv;

    @BindView(R.id.video_image_iv)
    ImageView videoImageIv;

    @BindView(R.id.content_tv)
    TextView contentTv;

    @BindView(R.id.time_tv)
    TextView timeTv;

    /**
     * Set by bind and read by every click handler; null until the first bind.
     */
    MessageItem item;
    MessageFollowPresenter followPresenter;

    public MessageAdapter$NormalViewHolder(MessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
        followPresenter = new MessageFollowPresenter();
        followPresenter.create(itemView);
    }

    /**
     * Destroys the presenter made in the constructor, the one resource this holder releases.
     */
    public void releasePresenter() {
        if (followPresenter != null) {
            followPresenter.destroy();
        }
    }

    // Action text shown after the user name, chosen by message type
    private String getActionText(MessageItem item) {
        // Types 4 and 7 give a line break so the content starts on its own line; an unlisted type,
        // such as 5, gives an empty phrase.
        String relatedActionText = "";
        switch (item.getMsgType()) {
            case 0:
                relatedActionText = adapter.context.getResources().getString(R.string.follow_you);
                break;
            case 1:
                relatedActionText = adapter.context.getResources().getString(R.string.admire_note);
                break;
            case 2:
                relatedActionText = adapter.context.getResources().getString(R.string.admire_comment);
                break;
            case 3:
                relatedActionText = adapter.context.getResources().getString(R.string.reply_comment);
                break;
            case 4:
                relatedActionText = "\n";
                break;
            case 6:
                relatedActionText = adapter.context.getResources().getString(R.string.comment_note);
                break;
            case 7:
                relatedActionText = "\n";
                break;
        }
        return relatedActionText;
    }

    private boolean hasContent(MessageItem item) {
        // False exactly for the line-break types, so their content is not bolded or enlarged.
        return item.getMsgType() != 4 && item.getMsgType() != 7;
    }

    private String getContentText(MessageItem item) {
        return item.getRelatedSubjectContent();
    }

    private SpannableStringBuilder buildTitleSpan(MessageItem item) {
        String relatedUserName = item.getRelatedSubjectUserName();
        Log.e("user2048", " aaaa=" + relatedUserName);
        // The trailing space keeps the content apart from the phrase even when the phrase is
        // empty.
        String relatedAction = getActionText(item) + " ";
        String relatedContent = getContentText(item);
        SpannableStringBuilder ssb = new SpannableStringBuilder(relatedUserName + " " + relatedAction + relatedContent);
        ssb.setSpan(new StyleSpan(Typeface.BOLD),
                0, relatedUserName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With dip set to true the name is drawn at 14dp whatever the TextView's own text size.
        ssb.setSpan(new AbsoluteSizeSpan(14, true), 0,
                relatedUserName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(relatedContent) && hasContent(item)) {
            // Content starts after the name, one space and the phrase; a 3-character name and a
            // 5-character phrase (6 with its space) put it at 3 + 1 + 6 = 10.
            int length = relatedUserName.length() + " ".length() + relatedAction.length();
            ssb.setSpan(new StyleSpan(Typeface.BOLD),
                    length, length + relatedContent.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(14, true),
                    length, length + relatedContent.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The name range also gets a UserNameSpan that opens the user's page; it is clickable only
        // because bind sets LinkMovementMethod on contentTv.
        ssb.setSpan(new UserNameSpan(this), 0, item.getRelatedSubjectUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Log.e("user2048", " ssb=" + ssb.toString());
        return ssb;
    }

    public void bind(MessageItem message, Context context) {
        // Stored before any listener is set up, since every click handler reads it.
        this.item = message;

        // Follow messages show the follow button instead of a video thumbnail
        switch (message.getMsgType()) {
            case 0:
                followStatusIv.setVisibility(View.VISIBLE);
                videoImageIv.setVisibility(View.GONE);
                followPresenter.bind(this.item);
                break;
            default:
                followStatusIv.setVisibility(View.GONE);
                videoImageIv.setVisibility(View.VISIBLE);
                break;
        }

        // The thumbnail is loaded for every type, including follow messages where the view is
        // hidden.
        GlideImageLoader.loadImage(context, videoImageIv, message.getRelatedSubjectMaterialImg());
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(buildTitleSpan(message));
        timeTv.setText(DateUtils.formatTime(HisenseApplication.getInstance(), message.getCreateTime()));

        // A fresh listener replaces the previous one on each bind.
        contentTv.setOnClickListener(new ContentClickListener(this));
    }

    @OnClick(R.id.user_image_iv)
    void gotoUser() {
        UserCenterActivity.show(adapter.context, this.item.getRelatedSubjectUserId());
    }

    @OnClick(R.id.video_image_iv)
    void gotoDetail() {
        adapter.openVideoDetail(this.item);
    }
}
