/*
 * Holds a skin resource's id, a CmtRegion, a dynamic zip and a background image string.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class VoiceBarrageSkinResource extends BaseItem {

    public String id;

    public CmtRegion cmtRegion;

    public String dynamicZip;

    public String bgImg;



}
