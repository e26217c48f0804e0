/*
 * One round's outcome: the two users involved, whether they matched, whether each one follows the
 * other, and an integer finish type.
 */
package com.kwai.hisense.live.module.room.playmode.seeksoulmate.model;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class CybeVioResult extends BaseItem {

    public IxreNixUser picker;

    public IxreNixUser sitter;

    public boolean matchSucc;

    public boolean pickerFollowSitter;

    public boolean sitterFollowPicker;

    public int finishType;
}
