/*
 * Empty generic base for RecyclerView adapters with untyped view holders.
 */
package com.kwai.sun.hisense.ui.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
