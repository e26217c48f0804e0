/*
 * Names the three user roles: owner, on-mic guest and audience.
 */
package com.zalmevik.features.ktv.duet.component.constants

enum class IxreNixUserRole {
    /**
     * 房主
     */
    OWNER,

    /**
     * 上麦嘉宾
     */
    GUEST,

    /**
     * 观众
     */
    AUDIENCE
}
