/*
 * Builds the ordered list of share targets that a dialog checks before opening. getShareChannels
 * reads the bit mask from ShareInfo.getShareTypeFlag: bit 2 adds the private chat channel, bit 1
 * allows the QQ contact share, and the other platforms are added whenever they report themselves
 * available. getBasicShareChannels offers a smaller set, with one boolean gating the two contact
 * shares. List order follows the order in which targets are added.
 */
package com.kwai.sun.hisense.util.share;

import android.content.Context;

import com.kuaishou.athena.share.ContactFriendsShare;
import com.kuaishou.athena.share.QqContactShare;
import com.kuaishou.athena.share.QqShare;
import com.kuaishou.athena.share.QqZoneShare;
import com.kuaishou.athena.share.ShareTarget;
import com.kuaishou.athena.share.WeChatMomentsShare;
import com.kuaishou.athena.share.WeChatSessionShare;
import com.kuaishou.athena.share.WeiboShare;

import java.util.ArrayList;
import java.util.List;

public class ShareChannels {

    public static List<com.kuaishou.athena.share.ShareTarget> getShareChannels(Context context, int flag) {
        List<com.kuaishou.athena.share.ShareTarget> shareChannels = new ArrayList<>();

        // The private chat channel's isAvailable always returns true, so with this bit set the
        // list is never empty. Example: flag 3 gives private chat, then QQ contact if available,
        // then the availability-gated platforms; flag 0 gives only the latter.
        if ((flag & 2) == 2) {
            shareChannels.add(new PrivateChatShareChannel());
        }

        com.kuaishou.athena.share.ShareTarget qContactShare = new QqContactShare();
        // The target is built even when the bit is clear; the flag check only decides whether it
        // is added.
        if ((flag & 1) == 1 && qContactShare.isAvailable()) {
            shareChannels.add(qContactShare);
        }

        com.kuaishou.athena.share.ShareTarget wechatShare = new WeChatSessionShare();
        if (wechatShare.isAvailable()) {
            shareChannels.add(wechatShare);
        }

        com.kuaishou.athena.share.ShareTarget wechatMomentsShare = new WeChatMomentsShare();
        if (wechatMomentsShare.isAvailable()) {
            shareChannels.add(wechatMomentsShare);
        }

        com.kuaishou.athena.share.ShareTarget qzoneShare = new QqShare();
        if (qzoneShare.isAvailable()) {
            shareChannels.add(qzoneShare);
        }

        com.kuaishou.athena.share.ShareTarget qqZoneShare = new QqZoneShare();
        if (qqZoneShare.isAvailable()) {
            shareChannels.add(qqZoneShare);
        }

        com.kuaishou.athena.share.ShareTarget weiboShare = new WeiboShare(context);
        if (weiboShare.isAvailable()) {
            shareChannels.add(weiboShare);
        }

        return shareChannels;
    }

    public static List<com.kuaishou.athena.share.ShareTarget> getBasicShareChannels(Context context, boolean enable) {
        List<com.kuaishou.athena.share.ShareTarget> shareChannels = new ArrayList<>();

        com.kuaishou.athena.share.ShareTarget qContactShare = new QqContactShare();
        // Both contact shares need enable and availability; the rest depend only on availability.
        if (enable && qContactShare.isAvailable()) {
            shareChannels.add(qContactShare);
        }

        com.kuaishou.athena.share.ShareTarget contactFriendsShare = new ContactFriendsShare();
        if (enable && contactFriendsShare.isAvailable()) {
            shareChannels.add(contactFriendsShare);
        }

        com.kuaishou.athena.share.ShareTarget wechatShare = new WeChatSessionShare();
        if (wechatShare.isAvailable()) {
            shareChannels.add(wechatShare);
        }

        com.kuaishou.athena.share.ShareTarget qzoneShare = new QqShare();
        if (qzoneShare.isAvailable()) {
            shareChannels.add(qzoneShare);
        }

        return shareChannels;
    }

}
