/*
 * Empty subtype of BaseItem that adds no fields of its own.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class BriefMusicInfo extends BaseItem {
}
