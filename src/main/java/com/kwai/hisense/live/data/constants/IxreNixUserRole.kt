/*
 * Three roles a user can hold in a room: owner, guest, audience.
 */
package com.kwai.hisense.live.data.constants

enum class IxreNixUserRole {
    OWNER,
    GUEST,
    AUDIENCE
}
