/*
 * Stand-in for the maker's hybrid web container's resolved launch model (not in src/main/java,
 * served by no registry): the page's launch model with the options its url carries as query
 * parameters (layoutType, e.g. "4" for an immersive page).
 */
package com.kwai.yoda.model;

import android.net.Uri;

public class LaunchModelInternal {
    private final LaunchModel model;
    private final String layoutType;

    public LaunchModelInternal(LaunchModel model) {
        this.model = model;
        String url = model == null ? null : model.getUrl();
        this.layoutType = url == null ? null : Uri.parse(url).getQueryParameter("layoutType");
    }

    public LaunchModel getModel() {
        return model;
    }

    public String getLayoutType() {
        return layoutType;
    }
}
