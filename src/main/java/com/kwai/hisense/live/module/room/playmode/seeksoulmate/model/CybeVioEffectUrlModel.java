/*
 * Carries five public URL strings, each tied to a game moment by its field name; any key missing
 * from the response leaves its field null.
 */
package com.kwai.hisense.live.module.room.playmode.seeksoulmate.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class CybeVioEffectUrlModel extends BaseItem {

    public String startEffectUrl;
    public String nextRoundUrl;
    public String matchSuccUrl;
    public String roundEndUrl;
    public String matchFailUrl;
}
