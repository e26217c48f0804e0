/*
 * Declares callbacks for a slide gesture on a RecyclerView card: progress with a ratio,
 * completion, rejection by direction, and clearing.
 */
package com.kwai.sun.hisense.util.widget.slide;

import androidx.recyclerview.widget.RecyclerView;

public interface OnSlideListener<T> {

    void onSliding(RecyclerView.ViewHolder viewHolder, T data, float ratio, int dir);

    void onSlided(RecyclerView.ViewHolder viewHolder, T data, int dir);

    void onClear();

    void onRejected(int dir);
}
