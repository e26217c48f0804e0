/*
 * Scores and a background image for a radar graph. No field has @SerializedName, so JSON keys
 * match field names, and avgScore defaults to 96.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class RadarGraphParam extends BaseItem {
    public float avgScore = 96f;

    public float emotion ;

    public float pitch ;

    public float rhythm ;

    public float timbre;

    public float technique ;

    public float totalScore ;

    public String imageRadarBg ;

    public String callback;
}
