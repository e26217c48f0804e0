/*
 * Butter Knife binding that fills a comment row's ViewHolder fields from the row view. The
 * constructor looks up each id under source and assigns the result to the matching field. unbind
 * clears every one of those fields and may run only once per binding. The two steps must stay in
 * sync: a field added to one needs the same field in the other.
 */
package com.kwai.sun.hisense.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CommentAdapter.ViewHolder target;

    public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing under
        // source or the view has a different type, so a layout lacking any of these ids fails at
        // bind time, not later in the adapter.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvContent'", TextView.class);
        target.tvMsgime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMsgime'", TextView.class);
        target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor, "field 'tvFavor'", TextView.class);
        target.ivFavor = Utils.findRequiredViewAsType(source, R.id.iv_favor, "field 'ivFavor'", ImageView.class);
        // The reply containers are kept as plain View with no cast, so any view type in the layout
        // is accepted for them.
        target.replyView = Utils.findRequiredView(source, R.id.ll_reply_view, "field 'replyView'");
        target.replyMoreView = Utils.findRequiredView(source, R.id.ll_reply_more, "field 'replyMoreView'");
        target.tvReplyQuickInsert = Utils.findRequiredViewAsType(source, R.id.tv_reply_quick_insert, "field 'tvReplyQuickInsert'", TextView.class);
        target.tvReplyText1 = Utils.findRequiredViewAsType(source, R.id.tv_reply_latest1, "field 'tvReplyText1'", TextView.class);
        target.tvReplyText2 = Utils.findRequiredViewAsType(source, R.id.tv_reply_latest2, "field 'tvReplyText2'", TextView.class);
        target.tvReplyMore = Utils.findRequiredViewAsType(source, R.id.tv_reply_more, "field 'tvReplyMore'", TextView.class);
        target.btmLine = Utils.findRequiredView(source, R.id.view_line, "field 'btmLine'");
        target.vAnimateBackground = Utils.findRequiredView(source, R.id.v_animate_background, "field 'vAnimateBackground'");
    }

    @Override
    public void unbind() {
        CommentAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, which guards against clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so even if a later line threw, a repeat call would
        // still hit the check above.
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvContent = null;
        target.tvMsgime = null;
        target.tvFavor = null;
        target.ivFavor = null;
        target.replyView = null;
        target.replyMoreView = null;
        target.tvReplyQuickInsert = null;
        target.tvReplyText1 = null;
        target.tvReplyText2 = null;
        target.tvReplyMore = null;
        target.btmLine = null;
        target.vAnimateBackground = null;
    }
}
