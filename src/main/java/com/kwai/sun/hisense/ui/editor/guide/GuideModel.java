/*
 * Holds a guide entry's resource URL, title and description as a plain mutable bean.
 */
package com.kwai.sun.hisense.ui.editor.guide;

public class GuideModel {
    private String resUrl;
    /**
     * Title and description default to empty strings while resUrl starts null, but the
     * three-argument constructor stores whatever it is given, null included.
     */
    private String title = "";
    private String desc = "";

    public GuideModel() {
    }

    public GuideModel(String resUrl, String title, String desc) {
        this.resUrl = resUrl;
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

}
