/*
 * Reminder fields read from JSON. Extending JsEmptyParam also gives this class the "callback"
 * field. Absent numeric keys leave start, end and days at 0.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;

public class JsCalenderReminderParam extends JsEmptyParam{

    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("start")
    public long start;
    @SerializedName("end")
    public long end;
    @SerializedName("days")
    public long days;
    @SerializedName("sceneCode")
    public String sceneCode;
}
