/*
 * Shows a thread as a list: row 0 is the root comment, with its reply count, and each later row is
 * one reply. The adapter keeps the replies, the root comment and a reply total. setData fills them
 * page by page, and addItem and removeItem adjust them one reply at a time, notifying the matching
 * rows. Each bound view is tagged with its CommentItem, so one shared click and long-click handler
 * can route a tap to the CommentClickListener or to the user center.
 */
package com.kwai.sun.hisense.ui.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.comment.data.CommentDetailList;
import com.kwai.sun.hisense.ui.comment.data.CommentItem;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.download.ImageLoader;
import com.kwai.sun.hisense.util.log.analytics.UiLog;
import com.kwai.sun.hisense.util.util.DateUtils;
import com.kwai.sun.hisense.util.util.PopOptionMenu;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.ui.view.CenterImageSpan;
import com.velbeno.utility.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailAdapter extends RecyclerView.Adapter<CommentDetailAdapter.ViewHolder>
  implements View.OnClickListener, View.OnLongClickListener {
  private Context context;
  /**
   * Holds replies only, since the root lives in rootComment. Adapter position p above 0 therefore
   * maps to replies index p - 1.
   */
  private List<CommentItem> replies = new ArrayList<>();
  private CommentItem rootComment;
  /**
   * Comes from the server on a fresh load, then changes by one on each local add or remove. It is
   * never recomputed from replies.size().
   */
  private long replyCount;
  private String authorLabel;

  private CommentClickListener listener;

  public CommentDetailAdapter(Context context) {
    this.context = context;
    // Read once here and appended to an author's nickname in onBindViewHolder.
    this.authorLabel = this.context.getString(R.string.comment_author);
  }

  /**
   * With append false the replies are cleared and the root and count are replaced from the page.
   * With append true they are kept and the page's replies are added at the end. A null list on a
   * fresh load still clears the replies but keeps the old root and count.
   */
  public void setData(CommentDetailList commentList, boolean append) {
    if (!append) {
      replies.clear();

      if (commentList != null) {
        rootComment = commentList.getRootCmt();
        replyCount = commentList.getReplyCnt();
      }
    }

    if (commentList != null) {
      replies.addAll(commentList.getReplyCommentList());
    }

    notifyDataSetChanged();
  }

  /**
   * Matches by cmtId, not by identity, and acts only on the first match. If no reply matches,
   * nothing changes and nothing is notified.
   */
  public void removeItem(CommentItem removedItem) {
    int index = 0;
    while (index < replies.size()) {
      CommentItem item = replies.get(index);
      if (item.cmtId == removedItem.cmtId) {
        replyCount--;
        replies.remove(index);
        // Incrementing first turns the list index into the adapter position, because the header
        // takes row 0. For example, replies index 2 is row 3.
        index++;
        notifyItemRemoved(index);
        // Rebinds the header so its reply count shows the lowered total.
        notifyItemChanged(0);
        break;
      }
      index++;
    }
  }

  public void addItem(CommentItem item) {
    if (item == null) {
      return;
    }
    // A reply to a loaded reply takes that reply's nickname as replyToName. The probe item carries
    // only cmtId, so indexOf finds a match only through CommentItem.equals.
    if (item.replyTo > 0) {
      CommentItem replyToItem = new CommentItem();
      replyToItem.cmtId = item.replyTo;
      int index = replies.indexOf(replyToItem);
      if (index >= 0) {
        item.replyToName = replies.get(index).nickName;
      }
    }
    replyCount++;
    replies.add(0, item);

    // Row 0 is rebound for the new count, and inserting at row 1 puts the new reply just under the
    // header, shifting the older ones down.
    notifyItemChanged(0);
    notifyItemInserted(1);
  }

  public long getReplyCount() {
    return replyCount;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = null;
    // View type 0 inflates the header layout and every other type the reply layout. Both use the
    // same ViewHolder and the same listeners.
    if (viewType == 0) {
      view = LayoutInflater.from(context).inflate(R.layout.item_cmt_detail_header, parent, false);
    } else {
      view = LayoutInflater.from(context).inflate(R.layout.item_cmt_detail, parent, false);
    }
    ViewHolder holder = new ViewHolder(view);
    holder.itemView.setOnClickListener(this);
    holder.tvContent.setOnClickListener(this);
    holder.ivAvatar.setOnClickListener(this);
    holder.tvFavor.setOnClickListener(this);
    holder.ivFavor.setOnClickListener(this);
    // itemView and tvContent carry tag_target_view, so a long press shows the menu only when that
    // tag is found.
    holder.tvContent.setOnLongClickListener(this);
    holder.itemView.setOnLongClickListener(this);
    return holder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    CommentItem cmtItem = null;
    // Position 0 binds the root and shows the count. Position 3, for example, binds replies.get(2)
    // with the count hidden.
    if (position == 0) {
      cmtItem = rootComment;
      holder.tvReplyCount.setText(context.getString(R.string.reply_count, replyCount));
      ScreenUtil.setVisibility(holder.tvReplyCount, View.VISIBLE, false);
    } else {
      cmtItem = replies.get(position - 1);
      ScreenUtil.setVisibility(holder.tvReplyCount, View.GONE, false);
    }
    // Until the root is loaded, row 0 shows only its count text and keeps any earlier content.
    if (cmtItem == null) {
      return;
    }
    // tag_item_data carries the comment for onClick and onLongClick. tag_target_view gives
    // tvContent as the anchor for the popup menu.
    holder.itemView.setTag(R.id.tag_item_data, cmtItem);
    holder.itemView.setTag(R.id.tag_target_view, holder.tvContent);
    holder.tvContent.setTag(R.id.tag_target_view, holder.tvContent);
    holder.ivAvatar.setTag(R.id.tag_item_data, cmtItem);
    holder.tvFavor.setTag(R.id.tag_item_data, cmtItem);
    holder.ivFavor.setTag(R.id.tag_item_data, cmtItem);
    holder.tvContent.setTag(R.id.tag_item_data, cmtItem);

    ImageLoader.loadUserPhoto(context, holder.ivAvatar, cmtItem.getHeadUrl());
    // The label after the nickname is greyed. For example, nickname "Ann" followed by a
    // four-character label colors characters 3 to 7.
    if (cmtItem.author) {
      String author = cmtItem.nickName + authorLabel;
      Spannable spannable = SpannableStringBuilder.valueOf(author);
      spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_38)),
          cmtItem.nickName.length(),
          author.length(),
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      holder.tvName.setText(spannable);
    } else {
      holder.tvName.setText(cmtItem.nickName);
    }
    //回复对象是评论或者是多级关系
    if (!TextUtils.isEmpty(cmtItem.replyToName) && cmtItem.replyTo != rootComment.cmtId) {
      // The span covers characters 2 to 2 + name length, so the reply_content text must place the
      // name after two leading characters. For the name "Ann" that is 2 to 5.
      Spannable spannable = SpannableStringBuilder.valueOf(
          context.getString(R.string.reply_content, cmtItem.replyToName, cmtItem.content));
      spannable.setSpan(new ClickableUserSpan(cmtItem.replyToUid,
              context.getResources().getColor(R.color.color_5065B2)), 2,
          2 + cmtItem.replyToName.length(),
          Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      holder.tvContent.setText(spannable);
      // Without LinkMovementMethod the TextView would not pass taps to the ClickableUserSpan.
      holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    } else {
      // Only the first "[:IMV_GIFT]" is replaced. The icon span covers its 11 characters, index to
      // index + 11.
      int index = cmtItem.content.indexOf("[:IMV_GIFT]");
      if (index >= 0) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_feed_card_gift_colorful);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(
            cmtItem.content);
        // When the drawable is missing, the tag text is shown as it stands.
        if (drawable != null) {
          drawable.setBounds(0, 0,
              ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(20.0F));
          CenterImageSpan span = new CenterImageSpan(drawable, "");
          spanBuilder.setSpan(span, index, index + 11,
              Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.tvContent.setText(spanBuilder);
      } else {
        holder.tvContent.setText(cmtItem.content);
      }
    }

    holder.tvMsgime.setText(DateUtils.getRelativeTimeSpan(HisenseApplication.getAppContext(), cmtItem.createTime));
    holder.tvFavor.setText(String.valueOf(cmtItem.likeCnt));
    if (cmtItem.like) {
      holder.tvFavor.setTextColor(context.getResources().getColor(R.color.black_87));
      holder.ivFavor.setImageResource(R.drawable.icon_universal_light_like_selected);
    } else {
      holder.tvFavor.setTextColor(context.getResources().getColor(R.color.black_24));
      holder.ivFavor.setImageResource(R.drawable.icon_universal_light_like_normal);
    }
    // Runs on every bind, so each rebind or refresh logs the head show again.
    UiLog.userHeadShow(cmtItem.userId, "COMMENT_DETAIL");
  }

  @Override
  public int getItemCount() {
    // The header always counts as one row, so a thread with no replies still has row 0.
    return replies != null ? replies.size() + 1 : 0;
  }

  @Override
  public void onClick(View view) {
    // Debounced first. Then taps on the like icon or count go to onLike and the avatar opens the
    // user center. Any other tagged view, the row or the content, goes to onReplyTo. With no
    // listener set, only avatar taps do anything.
    if (ClickDebouncer.isRapidClick()) {
      return;
    }
    Object object = view.getTag(R.id.tag_item_data);
    if (object == null) {
      return;
    }
    if (object instanceof CommentItem) {
      CommentItem itemData = (CommentItem) object;
      if (view.getId() == R.id.iv_favor || view.getId() == R.id.tv_favor) {
        if (listener != null) {
          listener.onLike(itemData);
        }
      } else if (view.getId() == R.id.iv_avatar) {
        UserCenterActivity.show(context, itemData.userId);
        UiLog.userHeadClick(itemData.userId, "COMMENT_DETAIL");
      } else {
        if (listener != null) {
          listener.onReplyTo(itemData);
        }
      }
    }
  }

  /**
   * Returns true, consuming the press, only when both tags are present. The menu is anchored to
   * tvContent whichever view was pressed, and its action ends in listener.complain.
   */
  @Override public boolean onLongClick(View view) {
    Object itemData = view.getTag(R.id.tag_item_data);
    Object targetView = view.getTag(R.id.tag_target_view);
    if (itemData instanceof CommentItem && targetView instanceof View) {
      PopOptionMenu.showForComment((CommentItem) itemData, (View) targetView,
          view1 -> onComplain((CommentItem) itemData, view1));
      return true;
    }
    return false;
  }

  private void onComplain(CommentItem itemData, View targetView) {
    if (listener != null) {
      listener.complain(itemData);
    }
  }

  public void setClickListener(CommentClickListener listener) {
    this.listener = listener;
  }

  /**
   * A root match rebinds row 0. Otherwise the first reply with the same cmtId is rebound at i + 1.
   * The payload is passed, but this adapter binds with the two-argument method, so the whole row
   * is redrawn.
   */
  public void refreshItem(CommentItem item) {
    if (item.cmtId == rootComment.cmtId) {
      notifyItemChanged(0, "payload");
    } else {
      for (int i = 0; i < replies.size(); i++) {
        CommentItem cmtItem = replies.get(i);
        if (cmtItem.cmtId == item.cmtId) {
          notifyItemChanged(i + 1, "payload");
          break;
        }
      }
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Only row 0 is type 0, the header.
    if (position == 0) {
      return 0;
    }
    return 1;
  }

  /**
   * Its fields are filled by ButterKnife.bind in the constructor, through the generated binding
   * class.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvName;
    @BindView(R.id.tv_message)
    TextView tvContent;
    @BindView(R.id.tv_message_time)
    TextView tvMsgime;
    @BindView(R.id.tv_favor)
    TextView tvFavor;
    @BindView(R.id.iv_favor)
    ImageView ivFavor;
    @BindView(R.id.tv_reply_count)
    TextView tvReplyCount;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public interface CommentClickListener {
    void onLike(CommentItem item);
    void onReplyTo(CommentItem item);
    void complain(CommentItem item);
  }
}
