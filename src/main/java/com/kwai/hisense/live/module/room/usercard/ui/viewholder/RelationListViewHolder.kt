/*
 * Binds one relation card in a RecyclerView list from a UserRelationModel. The views are looked up
 * once in the constructor and reused each time the holder is rebound, so bind sets the visibility
 * and content of every view each branch touches. An itemType of 3 shows only a relation icon
 * chosen by getRelationIcon. Any other itemType shows a filled card: a static or frame-animated
 * background, an avatar that opens the user center, a name and a level badge. The zaizai images
 * are shown or hidden on their own, whatever the item type.
 */
package com.kwai.hisense.live.module.room.usercard.ui.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.onClick
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.kwai.hisense.features.usercenter.relation.model.UserRelationImageModel
import com.kwai.hisense.features.usercenter.relation.model.UserRelationModel
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

import uiutil.DensityUtils

import image.loadImage

import locator.ServiceLocator

import app.bridge6.AppFeatureApi

import app.util8.DimenUtils

class RelationListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val cardBackground: KwaiImageView = itemView.findViewById(R.id.image_card_background)
    private val cardBackgroundFrame: FrameAnimImageView =
        itemView.findViewById(R.id.image_card_background_frame)
    private val avatarView: KwaiImageView = itemView.findViewById(R.id.image_avatar)
    private val zaizaiView: KwaiImageView = itemView.findViewById(R.id.image_zaizai)
    private val zaizaiPetView: KwaiImageView = itemView.findViewById(R.id.image_zaizai_pet)
    private val userNameView: TextView = itemView.findViewById(R.id.text_user_name)
    private val relationInfoView: TextView = itemView.findViewById(R.id.text_relation_info)

    @SuppressLint("SetTextI18n")
    fun bind(userRelationModel: UserRelationModel, position: Int) {
        // When PatchProxy reports that it handled this call for the class, bind returns at once
        // and none of the view updates below run.
        if (PatchProxy.isSupport(RelationListViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(
                userRelationModel,
                position,
                this,
                RelationListViewHolder::class.java,
                "1"
            )
        ) {
            return
        }
        // Both zaizai views are hidden when there is no zaizai, so a recycled holder never keeps
        // images from an earlier model.
        if (null != userRelationModel.zaizai) {
            zaizaiView.visibility = View.VISIBLE
            zaizaiPetView.visibility = View.VISIBLE
            zaizaiView.loadImage(userRelationModel.zaizai.zaizaiImg)
            zaizaiPetView.loadImage(userRelationModel.zaizai.petImage)
        } else {
            zaizaiView.visibility = View.GONE
            zaizaiPetView.visibility = View.GONE
        }
        // This branch draws the relation icon on the background view and hides the avatar and
        // name, leaving the relation label visible but empty.
        if (userRelationModel.itemType == 3) {
            cardBackground.visibility = View.VISIBLE
            cardBackgroundFrame.visibility = View.GONE
            //设置关系头像
            cardBackground.bindResId(
                getRelationIcon(
                    userRelationModel.type
                ), 0, 0
            )
            // Stops any frame animation left running by an earlier filled binding of this holder
            // while its view is hidden.
            cardBackgroundFrame.stopFrames()
            avatarView.visibility = View.GONE
            userNameView.visibility = View.GONE
            relationInfoView.visibility = View.VISIBLE
            // The text and background are cleared because the filled branch sets both, and a
            // recycled holder would otherwise show the old badge.
            relationInfoView.text = ""
            relationInfoView.background = null
        } else {
            avatarView.visibility = View.VISIBLE
            userNameView.visibility = View.VISIBLE
            relationInfoView.visibility = View.VISIBLE
            //显示前后背景
            val userRelation: UserRelationImageModel = userRelationModel.bgImage
            // A background type of 0 loads the url as a still image. Any other type plays frames
            // from the same url and hides the still view.
            if (userRelation.type == 0) {
                cardBackground.visibility = View.VISIBLE
                cardBackgroundFrame.visibility = View.GONE
                cardBackground.bindUrl(
                    userRelation.url
                )
                cardBackgroundFrame.stopFrames()
            } else {
                cardBackground.visibility = View.GONE
                cardBackgroundFrame.visibility = View.VISIBLE
                //设置背景动图
                cardBackgroundFrame.playFrames(
                    userRelation.url
                )
            }
            // userInfo may be null here. In that case the safe calls below pass a null head url to
            // the thumbnail service and set a null name.
            val userInfo = userRelationModel.userInfo
            //设置头像
            val userAvatar: String = ServiceLocator.getService(AppFeatureApi::class.java)
                .getThumbnailUrl(
                    userInfo?.getHeadUrl(),
                    DimenUtils.dpToPx(40),
                    DimenUtils.dpToPx(40)
                )
            //设置头像
            avatarView.bindUrl(userAvatar)
            // The text color is set in both cases, so a holder that was once white does not stay
            // white when it is rebound.
            if (userRelationModel.keepsakeId == "1") {
                userNameView.setTextColor(Color.WHITE)
            } else {
                userNameView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.hs_text_main
                    )
                )
            }
            //设置人物名称
            userNameView.text = userInfo?.getNickname()
            //设置关系
            relationInfoView.text = "Lv${userRelationModel.level} ${userRelationModel.typeName}"
            // Both gradient stops use the same parsed color, so the badge gets a solid fill with
            // 7dp rounded corners. Color.parseColor throws on a string it cannot parse, and that
            // exception is caught here.
            try {
                val gdDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        Color.parseColor(
                            userRelation.fontColor
                        ), Color.parseColor(userRelation.fontColor)
                    )
                )
                gdDrawable.cornerRadius = DensityUtils.dpToPx(7f).toFloat()
                relationInfoView.background = gdDrawable
            } catch (e: Exception) {
                // an unparsable color keeps the default background
            }
            // The click listener is replaced on every bind, so it always captures the model
            // currently shown. It routes to the user center with that user's id.
            avatarView.onClick {
                ServiceLocator.route("hisense://user/user_center").withParam(
                    "userId",
                    userRelationModel.userInfo.id
                ).navigate(itemView.context)
            }
        }
    }

    /**
     * Maps a relation type to its empty-slot icon: 0 bestie, 1 brouther, 2 family and 3 cp. Any
     * other value, for example 7, keeps the family default.
     */
    private fun getRelationIcon(type: Int): Int {
        var drawableId = R.drawable.ktv_icon_user_card_relation_family_empty
        if (type == 0) {
            drawableId = R.drawable.ktv_icon_user_card_relation_bestie_empty
        } else if (type == 1) {
            drawableId = R.drawable.ktv_icon_user_card_relation_brouther_empty
        } else if (type == 2) {
            drawableId = R.drawable.ktv_icon_user_card_relation_family_empty
        } else if (type == 3) {
            drawableId = R.drawable.ktv_icon_user_card_relation_cp_empty
        }
        return drawableId
    }
}
