// Stand-in for the offline-package SDK's (Kop / pecan) load modes: local only or first, network
// ("air") only or first. KskManager picks the native load call by it.
package com.kwai.kop.pecan

enum class KskLoadMode {
    LOCAL_ONLY,
    LOCAL_FIRST,
    AIR_ONLY,
    AIR_FIRST,
}
