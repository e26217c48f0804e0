/*
 * Stand-in for the maker's hybrid web container's page style parameters (not in src/main/java,
 * served by no registry): the top bar's position, its status bar colour type, background and
 * bottom border colours ("#AARRGGBB").
 */
package com.kwai.yoda.model;

import java.io.Serializable;

public class PageStyleParams implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mPosition;
    public String mStatusBarColorType;
    public String mBackgroundColor;
    public String mBorderBottomColor;
}
