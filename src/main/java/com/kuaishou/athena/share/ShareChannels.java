/*
 * Builds a new, ordered share channel list on each call: WeChat session, WeChat Moments, QQ,
 * Qzone, then Weibo.
 */
package com.kuaishou.athena.share;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ShareChannels {

    public static List<ShareChannel> getChannels(Context context) {
        List<ShareChannel> channels = new ArrayList<>();
        // Both WeChat channels are added without an isAvailable check; the other three are added
        // only when available.
        channels.add(new WechatSessionShareChannel());
        channels.add(new WechatMomentsShareChannel());
        ShareChannel qqFriend = new QqFriendShareChannel();
        if (qqFriend.isAvailable()) {
            channels.add(qqFriend);
        }
        ShareChannel qzone = new QzoneShareChannel();
        if (qzone.isAvailable()) {
            channels.add(qzone);
        }
        ShareChannel weibo = new WeiboShareChannel(context);
        if (weibo.isAvailable()) {
            channels.add(weibo);
        }
        return channels;
    }
}
