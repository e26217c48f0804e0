/*
 * Carries no fields of its own; its type alone marks the event.
 */
package com.kwai.hisense.live.module.room.fenrevik.common.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JoinClubEvent extends BaseItem {
}
