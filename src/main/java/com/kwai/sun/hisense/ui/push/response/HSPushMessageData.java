/*
 * Subclasses the SDK's PushMessageData without adding members, so the app has its own push message
 * type.
 */
package com.kwai.sun.hisense.ui.push.response;

import com.velbeno.drabelia.push.model.PushMessageData;

public class HSPushMessageData extends PushMessageData {}
