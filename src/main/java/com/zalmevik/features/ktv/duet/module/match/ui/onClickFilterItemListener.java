/*
 * Callback receiving the position of a clicked filter item.
 */
package com.zalmevik.features.ktv.duet.module.match.ui;

public interface onClickFilterItemListener {
    void onClick(int position);
}
