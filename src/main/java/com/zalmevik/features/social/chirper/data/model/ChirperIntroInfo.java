/*
 * Holds an introduction text with a completion flag and an abort message, bound to JSON by field
 * name.
 */
package com.zalmevik.features.social.chirper.data.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ChirperIntroInfo extends BaseItem {
    public String introduction;
    public boolean completed;
    public String abortMsg;
}
