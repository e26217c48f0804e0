/*
 * Static hooks that the manager's init calls in order, initChannels then finishInit.
 * registerChannelListener puts a channel's activity callback into the manager's map.
 */
package com.velbeno.drabelia.push;

import com.velbeno.drabelia.push.api.PushActivityCallback;
import com.velbeno.drabelia.push.getui.GetuiPushChannel;
import com.velbeno.drabelia.push.huawei.HuaweiPushChannel;
import com.velbeno.drabelia.push.oppo.OppoPushChannel;
import com.velbeno.drabelia.push.xiaomi.XiaomiPushChannel;

public class ChannelBootstrap {

  //注册第三方推送渠道
  static void initChannels() {
    // Runs before init walks the map's keys, so any channel added here gets its config callback
    // looked up.
    GetuiPushChannel.register();
    HuaweiPushChannel.register();
    OppoPushChannel.register();
    XiaomiPushChannel.register();
  }

  //所有渠道注册完成
  static void finishInit() {

  }

  public static void registerChannelListener(PushChannel channel, PushActivityCallback pushListener) {
    // Goes through the singleton and replaces any earlier callback for the same channel.
    KwaiPushManager.getInstance().addChannelListener(channel, pushListener);
  }
}
