package com.velbeno.drabelia.push.api;

/**
 * The app's hook that PushProviderConfig.getActivityHook hands to KwaiPushManager.getProcessListener.
 */
public interface PushActivityHook {
}
