/*
 * Carries one action log entry as a Gson-mapped object. Each private field is written under the
 * JSON key in its SerializedName annotation, and callers fill the entry through setters before it
 * is serialized. Under Gson's default settings, numeric fields left unset serialize as 0 and
 * String fields left null are omitted. The type codes itemType and dataType and the duration are
 * plain ints, while actionTs is a long.
 */
package com.kwai.sun.hisense.ui.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class LogInfo extends BaseItem {
    /**
     * appName has a fixed initial value, so it is filled even when setAppName is never called;
     * passing null to the setter clears it.
     */
    @SerializedName("appName")
    private String appName = "highsheng";
    @SerializedName("actionType")
    private String actionType;
    @SerializedName("itemId")
    private String itemId;
    @SerializedName("llsid")
    private String llsid;
    @SerializedName("actionTs")
    private long actionTs;
    @SerializedName("duration")
    private int duration;
    @SerializedName("pageType")
    private String pageType;
    @SerializedName("itemType")
    private int itemType;
    @SerializedName("extendFields")
    private String extendFields;
    /** The logged item's data type and the server's pass-back value (share logs of a feed). */
    @SerializedName("dataType")
    private int dataType;
    @SerializedName("passbackParam")
    private String passbackParam;
    /**
     * cid can be set but not read back through this class; unlike the other fields, it has no
     * getter here.
     */
    @SerializedName("cid")
    private String cid;

    public String getAppName() {
        return appName;
    }

    public String getActionType() {
        return actionType;
    }

    public String getItemId() {
        return itemId;
    }

    public String getLlsid() {
        return llsid;
    }

    public long getActionTs() {
        return actionTs;
    }

    public int getDuration() {
        return duration;
    }

    public String getPageType() {
        return pageType;
    }

    public int getItemType() {
        return itemType;
    }

    public String getExtendFields() {
        return extendFields;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLlsid(String llsid) {
        this.llsid = llsid;
    }

    public void setActionTs(long actionTs) {
        this.actionTs = actionTs;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setExtendFields(String extendFields) {
        this.extendFields = extendFields;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getPassbackParam() {
        return passbackParam;
    }

    public void setPassbackParam(String passbackParam) {
        this.passbackParam = passbackParam;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
