/*
 * Adapter base that adds setData, clearData and getData on top of the RecyclerView adapter
 * contract.
 */
package com.kwai.sun.hisense.ui.base.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract void setData(T data);

    public abstract void clearData();

    public abstract Object getData();
}
