package com.kuaishou.krn.model;

/**
 * The so-preload state a LaunchModel carries (getKrnPreloadSoInfo/setKrnPreloadSoInfo). It is not
 * written to the parcel: a restored model gets a fresh one. No caller reads a field of it yet.
 */
public class KrnPreloadSoInfo {
}
