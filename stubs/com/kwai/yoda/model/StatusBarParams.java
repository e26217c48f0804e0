/*
 * Stand-in for the maker's hybrid web container's status bar parameters (not in src/main/java,
 * served by no registry): position ("default" or "fixed"), colour type of the icons ("dark" or
 * "light") and background colour ("#AARRGGBB").
 */
package com.kwai.yoda.model;

import java.io.Serializable;

public class StatusBarParams implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mPosition;
    public String mStatusBarColorType;
    public String mBackgroundColor;
}
