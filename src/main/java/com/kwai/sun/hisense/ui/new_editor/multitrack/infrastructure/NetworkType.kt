/*
 * Lists network connection kinds, pairing each with a fixed string label exposed as typeName.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.infrastructure

/**
 * 网络类型
 */
enum class NetworkType(val typeName: String) {
    /**
     * Declaration order fixes each entry's ordinal, from Wi-Fi down through the cellular
     * generations.
     */
    NETWORK_WIFI("NET_TYPE_WIFI"),
    NETWORK_5G("NET_TYPE_5G"),
    NETWORK_4G("NET_TYPE_4G"),
    NETWORK_3G("NET_TYPE_3G"),
    NETWORK_2G("NET_TYPE_2G"),
    NETWORK_UNKNOWN("unknow"),
    NETWORK_NO("");
}
