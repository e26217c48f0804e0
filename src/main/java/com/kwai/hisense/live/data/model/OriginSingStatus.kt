/*
 * Three-state switch with integer codes: 0 unknown, 1 closed, 2 open.
 */
package com.kwai.hisense.live.data.model

enum class OriginSingStatus(val value: Int) {
    UNKNOWN(0),
    CLOSE(1),
    OPEN(2);
}
