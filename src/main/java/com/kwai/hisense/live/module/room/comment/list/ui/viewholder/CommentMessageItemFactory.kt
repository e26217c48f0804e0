/*
 * Turns an integer comment view type into the view holder that renders it. Most branches inflate a
 * fixed layout resource and wrap it in the matching holder class. Types 28 and 29 leave inflation
 * to the holder's own create(parent). Any value without a branch gets an exception holder, so
 * every view type yields a holder. The class has no fields, and a single shared instance is built
 * lazily through the companion.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.kwai.sun.hisense.R
import gk0.ExceptionViewHolder
import gk0.SolteZaResultOtherViewHolder
import gk0.SolteZaResultSelfViewHolder
import comment.follow.SolteZaResultViewHolder
import gk0.KtvSongViewHolder
import gk0.MicMessageViewHolder
import gk0.NextBoxLotteryViewHolder
import gk0.NotifySystemCmtViewHolder
import gk0.PlayModeChangeViewHolder
import gk0.RemindFollowViewHolder
import gk0.RoomJoinWithHorseViewHolder
import gk0.SystemViewHolder
import gk0.TeamVoteResultViewHolder
import gk0.UserFollowStatusViewHolder
import gk0.VoteResultViewHolder

class CommentMessageItemFactory {
    // Maps a comment view type to its view holder; unknown types get the exception holder
    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseRoomCommentViewHolder {
        // Branches that inflate here use parent's context and pass attachToRoot false. Parent
        // supplies the layout params for the root view, but the view is returned unattached,
        // leaving the attach step to the caller. A new view type needs its own branch here;
        // without one it lands in else.
        when (viewType) {
            // Type 1 is the plain text message, inflated from ktv_item_message_text.
            1 -> {
                return TextMessageViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_text,
                        parent,
                        false
                    )
                )
            }
            // Type 18 uses the same ktv_item_message_text layout as type 1 but wraps it in
            // TextMessageAltViewHolder, so only the holder class differs between them.
            18 -> {
                return TextMessageAltViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_text,
                        parent,
                        false
                    )
                )
            }
            // Types 2 to 13 each have their own layout. Apart from 18 above, they appear in
            // ascending order.
            2 -> {
                return KtvSongViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_ktv_song,
                        parent,
                        false
                    )
                )
            }
            3 -> {
                return RoomChangeViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_room_change,
                        parent,
                        false
                    )
                )
            }
            4 -> {
                return GiftGivingViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_gift_giving,
                        parent,
                        false
                    )
                )
            }
            5 -> {
                return SystemViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_system,
                        parent,
                        false
                    )
                )
            }
            6 -> {
                return MicMessageViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_mic,
                        parent,
                        false
                    )
                )
            }
            7 -> {
                return NotifySystemCmtViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_notify_system_cmt,
                        parent,
                        false
                    )
                )
            }
            // Type 8 builds CmtNotifyViewHolder on ktv_item_message_notify_cmt. That layout must
            // contain every view id the holder looks up in its constructor, because those
            // properties are non-null and a missing id makes construction throw.
            8 -> {
                return CmtNotifyViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_notify_cmt,
                        parent,
                        false
                    )
                )
            }
            9 -> {
                return UserFollowStatusViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_user_follow_status,
                        parent,
                        false
                    )
                )
            }
            10 -> {
                return RemindFollowViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_remind_follow,
                        parent,
                        false
                    )
                )
            }
            11 -> {
                return VoteResultViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_vote_result,
                        parent,
                        false
                    )
                )
            }
            // Types 12, 31 and 32 all inflate ktv_item_message_grab_mic_result. Only the holder
            // class differs, so editing that layout affects all three.
            12 -> {
                return SolteZaResultViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_grab_mic_result,
                        parent,
                        false
                    )
                )
            }
            13 -> {
                return PlayModeChangeViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_play_mode_change,
                        parent,
                        false
                    )
                )
            }
            // No branch exists for 14, so that value falls through to the exception holder. The
            // same happens for 0, negative values and anything above 33.
            15 -> {
                return RoomJoinWithHorseViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_room_join_with_horse,
                        parent,
                        false
                    )
                )
            }
            // Type 16 pairs FinishSingViewHolder with the ktv_item_message_save_draft layout. The
            // names don't match, so find a type's layout by its branch rather than by the holder
            // name.
            16 -> {
                return FinishSingViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_save_draft,
                        parent,
                        false
                    )
                )
            }
            17 -> {
                return GiftCombineWhenSingViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_gift_list,
                        parent,
                        false
                    )
                )
            }
            // Type 19 pairs ZalvaDexViewHolder with the ktv_item_message_gift_swap layout.
            19 -> {
                return ZalvaDexViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_gift_swap,
                        parent,
                        false
                    )
                )
            }
            20 -> {
                return NextBoxLotteryViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_next_box_lottery,
                        parent,
                        false
                    )
                )
            }
            21 -> {
                return SystemWithButtonViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_system_with_button,
                        parent,
                        false
                    )
                )
            }
            22 -> {
                return EvvaNixRelationViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_blind_date_relation,
                        parent,
                        false
                    )
                )
            }
            23 -> {
                return RelationPayViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_room_relation_pay,
                        parent,
                        false
                    )
                )
            }
            24 -> {
                return AuctionSuccessViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_auction_success,
                        parent,
                        false
                    )
                )
            }

            25 -> {
                return LordeRioInviteViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_fan_club_invite,
                        parent,
                        false
                    )
                )
            }

            26 -> {
                return LordeRioJoinViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_fan_club_join,
                        parent,
                        false
                    )
                )
            }

            27 -> {
                return TeamVoteResultViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_team_vote_result,
                        parent,
                        false
                    )
                )
            }

            // Types 28 and 29 call the holder's own create(parent) instead of inflating here.
            // Their layout choice and inflate arguments are therefore set inside those classes,
            // not in this method.
            28 -> {
                return HeadWithButtonViewHolder.create(parent)
            }

            29 -> {
                return FriendRecommendViewHolder.create(parent)
            }
            30 -> {
                return IntimateCardViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_intimate_card,
                        parent,
                        false
                    )
                )
            }
            // Types 31 and 32 reuse type 12's layout, with SolteZaResultSelfViewHolder and
            // SolteZaResultOtherViewHolder as the holder classes.
            31 -> {
                return SolteZaResultSelfViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_grab_mic_result,
                        parent,
                        false
                    )
                )
            }
            32 -> {
                return SolteZaResultOtherViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_grab_mic_result,
                        parent,
                        false
                    )
                )
            }
            // Type 33 is the highest value with a branch; anything larger reaches else.
            33 -> {
                return SendPropsViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                                R.layout.ktv_item_message_send_props,
                                parent,
                                false
                        )
                )
            }
            else -> {
                // Fallback for every unmapped type. An unknown value still gets a holder, backed
                // by the ktv_item_message_exception layout, instead of ending the method without a
                // result.
                return ExceptionViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.ktv_item_message_exception,
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * instance is built on first access and then shared. SYNCHRONIZED ensures that concurrent
     * first accesses create it only once. Since the factory has no fields, every caller sees the
     * same mapping.
     */
    companion object {
        val instance: CommentMessageItemFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommentMessageItemFactory()
        }
    }
}
