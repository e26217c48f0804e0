/*
 * Binds the chat screen's sixteen views into ChatActivity fields by resource id and clears them
 * again on unbind. The constructor looks up every view in the given source view in one pass.
 * unbind nulls the same fields so the activity stops holding them, and it may run only once per
 * binding, after construction.
 */
package com.kwai.sun.hisense.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.im.emoji.EmojiPanelView;
import com.kwai.sun.hisense.ui.im.gif.ComposeGifView;
import com.kwai.sun.hisense.ui.im.kpswitch.widget.KPSwitchPanelFrameLayout;
import com.zalmevik.component.component.emoji.widget.EmojiEditText;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind is detected.
   */
  private ChatActivity target;

  /**
   * Each lookup goes through ButterKnife's required-view helpers. These throw if the id is absent
   * from source, or, in the AsType calls, if the found view is not of the requested class; the
   * quoted field name appears in that error message. Fields bound with plain findRequiredView stay
   * typed as View.
   */
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivMore = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.iv_more, "field 'ivMore'");
    target.etInput = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.et_input, "field 'etInput'", EmojiEditText.class);
    target.btnEmoji = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.input_emotion_btn, "field 'btnEmoji'", ImageView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.iv_add, "field 'btnAdd'", ImageView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.send_btn, "field 'btnSend'", TextView.class);
    target.panelExtendLayout = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.panel_extend_layout, "field 'panelExtendLayout'", KPSwitchPanelFrameLayout.class);
    target.rvMsg = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.rv_msg, "field 'rvMsg'", PullLoadMoreRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.gifView = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.gif_view, "field 'gifView'", ComposeGifView.class);
    target.emojiView = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.emoji_view, "field 'emojiView'", EmojiPanelView.class);
    target.vwMoreType = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.vw_more_type, "field 'vwMoreType'");
    target.btnLiked = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.btn_liked, "field 'btnLiked'");
    target.listLayout = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.message_list_container, "field 'listLayout'");
    target.vwInput = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.vw_input, "field 'vwInput'");
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself also drops its reference to the activity.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMore = null;
    target.etInput = null;
    target.btnEmoji = null;
    target.btnAdd = null;
    target.btnSend = null;
    target.panelExtendLayout = null;
    target.rvMsg = null;
    target.refreshLayout = null;
    target.gifView = null;
    target.emojiView = null;
    target.vwMoreType = null;
    target.btnLiked = null;
    target.listLayout = null;
    target.vwInput = null;
  }
}
