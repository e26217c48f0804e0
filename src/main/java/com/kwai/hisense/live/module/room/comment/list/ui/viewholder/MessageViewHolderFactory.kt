/*
 * Turns an integer view type into the comment-list holder that draws it. Most branches inflate a
 * layout into the parent without attaching it and wrap it in a matching holder class. Types 28 and
 * 29 leave inflation to the holder's own create method. Any number without a branch, such as 14 or
 * anything above 39, gets EmptyMessageViewHolder with the exception layout. A single shared
 * factory comes from getInstance.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import comment.follow.EmptyMessageViewHolder
import comment.follow.FollowHintViewHolder
import comment.follow.FollowMessageViewHolder
import comment.follow.SolteZaResultViewHolder
import comment.follow.GuessSongResultViewHolder
import comment.follow.HorseMessageViewHolder
import comment.follow.NextBoxMessageViewHolder
import comment.follow.DranenexResultViewHolder
import comment.follow.RoomSwitchViewHolder
import comment.follow.SongMessageViewHolder
import comment.follow.SongOrderViewHolder
import comment.follow.TeamPkResultViewHolder
import comment.follow.TextMessageViewHolder
import comment.follow.UserChatViewHolder
import comment.follow.VoteResultViewHolder
import com.kwai.sun.hisense.R

class MessageViewHolderFactory {

  /**
   * Each viewType selects exactly one holder class. Inflating with attachToRoot false uses parent
   * only for layout params and returns the item view unattached, so the caller places it.
   */
  fun createViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
    return when (viewType) {
      // 文字消息
      1 -> ChatMessageViewHolder(
          LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_message_text, parent, false))
      // ktv点歌消息
      2 -> SongMessageViewHolder(
          LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_message_ktv_song, parent,
              false))
      // 进房退房消息
      3 -> JoinRoomCommentViewHolder(
          LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_message_room_change, parent,
              false))
      // 送礼消息
      4 -> GiftGivingViewHolder(
          LayoutInflater.from(parent.context)
              .inflate(R.layout.ktv_item_message_gift_giving, parent, false))
      // 系统消息
      5 -> TextMessageViewHolder(
          LayoutInflater.from(parent.context)
              .inflate(R.layout.ktv_item_message_system, parent, false))
      // 开麦相关消息
      6 -> SongOrderViewHolder(
          LayoutInflater.from(parent.context)
              .inflate(R.layout.ktv_item_message_mic, parent, false))
      // 用户普通消息
      7 -> UserChatViewHolder(
          LayoutInflater.from(parent.context)
              .inflate(R.layout.ktv_item_message_notify_system_cmt, parent, false))
      // 用户聊天消息
      8 -> UserMessageViewHolder2(
          LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_message_notify_cmt, parent,
              false))
      // 关注状态发生变化消息
      9 -> FollowMessageViewHolder(
          LayoutInflater.from(parent.context)
              .inflate(R.layout.ktv_item_message_user_follow_status, parent, false))
      // 关注引导
      10 -> FollowHintViewHolder(
          LayoutInflater.from(parent.context)
              .inflate(R.layout.ktv_item_message_remind_follow, parent, false))
      // Types 11 to 13 have no comment of their own, unlike the branches above. Each still pairs
      // one holder class with its own layout.
      11 -> VoteResultViewHolder(
          LayoutInflater.from(parent.context)
              .inflate(R.layout.ktv_item_message_vote_result, parent, false))
      // Types 12, 31 and 32 share the grab-mic result layout with three different holder classes,
      // so each holder decides how those views are filled. A change to that layout's ids affects
      // all three.
      12 -> SolteZaResultViewHolder(
          LayoutInflater.from(parent.context)
              .inflate(R.layout.ktv_item_message_grab_mic_result, parent, false))
      13 -> RoomSwitchViewHolder(
          LayoutInflater.from(parent.context)
              .inflate(R.layout.ktv_item_message_play_mode_change, parent, false))
      // No branch exists for 14, so that type falls through to the empty exception holder.
      15 -> {
        HorseMessageViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_room_join_with_horse, parent, false))
      }

      16 -> {
        SingResultViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_save_draft, parent, false))
      }

      17 -> {
        GiftThanksViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_gift_list, parent, false))
      }
      18 -> {
        // Type 18 reuses the plain text layout of type 1 but binds it with GuessGameViewHolder
        // instead of ChatMessageViewHolder.
        GuessGameViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_text, parent, false))
      }
      19 -> {
        ZalvaDexViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_gift_swap, parent, false))
      }
      20 -> {
        NextBoxMessageViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_next_box_lottery, parent, false))
      }
      21 -> {
        SystemMessageViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_system_with_button, parent, false))
      }
      22 -> {
        RelationKeepsakeViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_blind_date_relation, parent, false))
      }
      23 -> {
        InviteCommentViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_room_relation_pay, parent, false))
      }
      24 -> {
        AuctionResultViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_auction_success, parent, false))
      }
      25 -> {
        // Branches that use return give the same result as the value the when expression would
        // give. Either style returns the created holder.
        return InviteMessageViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_fan_club_invite, parent, false))
      }
      26 -> {
        return LordeRioMessageViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_fan_club_join, parent, false))
      }
      27 -> {
        return TeamPkResultViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_team_vote_result, parent, false))
      }
      28 -> {
        // Types 28 and 29 call each holder's own create(parent), so the layout choice lives in
        // that holder. Type 29 gives a GiftGivingViewHolder like type 4, built through create
        // rather than this explicit inflate.
        return MessageHeadButtonViewHolder.create(parent)
      }
      29 -> {
        return GiftGivingViewHolder.create(parent)
      }
      30 -> {
        return GiftCongratulationViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_intimate_card, parent, false))
      }
      31 -> {
        return DranenexResultViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_grab_mic_result, parent, false))
      }
      32 -> {
        return GuessSongResultViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_grab_mic_result, parent, false))
      }
      33 -> {
        return PropsMessageViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_send_props, parent, false))
      }
      34 -> {
        return PickResultViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_seek_success, parent, false))
      }
      35 -> {
        return PandoraCommentViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_pandora_crt, parent, false))
      }
      36 -> {
        return UserMessageViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_image_cmt, parent, false))
      }
      37 -> {
        // Types 37 and 38 reuse the fan-club invite and join layouts of types 25 and 26.
        // CompanionInviteViewHolder looks up ids such as text_join_fan_club and medal_list_view in
        // that layout, so changing the layout affects both holder pairs.
        CompanionInviteViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_fan_club_invite, parent, false))
      }
      38 -> {
        CompanionJoinViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_fan_club_join, parent, false))
      }
      39 -> {
        GiftExchangeViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_exchange_success_light, parent, false))
      }
      else -> {
        // 未知消息类型
        EmptyMessageViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_message_exception, parent, false))
      }
    }
  }

  companion object {

    /**
     * With SYNCHRONIZED, concurrent first calls all get one instance. Sharing it is fine because
     * the factory has no fields.
     */
    private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      MessageViewHolderFactory()
    }

    /**
     * Creates the factory on the first call and returns the same object on every later call.
     */
    fun getInstance(): MessageViewHolderFactory {
      return instance.value
    }
  }
}
