/*
 * Stand-in for the maker's hybrid web container's launch model (not in src/main/java, served by no
 * registry): the page url and the few page options the project's code sets (the back key's behavior too), built with the
 * container's builder (a_2: url; P: title; S: top bar position; O: status bar colour type).
 */
package com.kwai.yoda.model;

import java.io.Serializable;

public class LaunchModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String url;
    private String title;
    private String topBarPosition;
    private String statusBarColorType;
    private boolean autoFocus;
    private String physicalBackBehavior;

    public LaunchModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getTopBarPosition() {
        return topBarPosition;
    }

    public String getStatusBarColorType() {
        return statusBarColorType;
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }

    /** What the device's back key does on this page, as the page set it (flags: which option set it). */
    public void setPhysicalBackBehavior(String behavior, int flags) {
        physicalBackBehavior = behavior;
    }

    public String getPhysicalBackBehavior() {
        return physicalBackBehavior;
    }

    /** Builder: the constructor takes the url; each setter returns the builder. */
    public static class a_2 {
        private final LaunchModel model;

        public a_2(String url) {
            model = new LaunchModel(url);
        }

        public a_2 P(String title) {
            model.title = title;
            return this;
        }

        public a_2 S(String topBarPosition) {
            model.topBarPosition = topBarPosition;
            return this;
        }

        public a_2 O(String statusBarColorType) {
            model.statusBarColorType = statusBarColorType;
            return this;
        }

        public LaunchModel build() {
            return model;
        }
    }
}
