/*
 * Stand-in for OPPO's camera-unit SDK (com.oplus.ocs, a vendor SDK that only OPPO devices carry; not served): told when the
 * client cannot reach the vendor camera service, with the failure (named connection.PkFragmentBuilder where it is used).
 */
package com.oplus.ocs.base.common.api;

import connection.PkFragmentBuilder;

public interface OnConnectionFailedListener {
    void onConnectionFailed(PkFragmentBuilder result);
}
