package com.kwai.sun.hisense.util.container;

import android.util.Pair;

import java.util.List;

/**
 * A screen that keeps a list of data items, each paired with the id it was asked for. The list is
 * null until initDataContainer runs.
 */
public interface DataContainer {
    void initDataContainer();

    List<Pair<DataItem, String>> getDataContainer();
}
