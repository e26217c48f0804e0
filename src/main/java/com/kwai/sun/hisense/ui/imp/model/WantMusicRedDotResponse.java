/*
 * Response with a single flag, hasRedPot.
 */
package com.kwai.sun.hisense.ui.imp.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class WantMusicRedDotResponse extends BaseItem {
    public boolean hasRedPot;
}
