package com.kwai.sun.hisense.util.container;

/**
 * An item that a DataContainer holds, paired with the id it was asked for.
 */
public interface DataItem {
}
