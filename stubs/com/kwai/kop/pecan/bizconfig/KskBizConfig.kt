// Stand-in for the offline-package SDK's (Kop / pecan, not served by a registry) business config:
// one business's asset settings, which the host adds to ServiceContainer and KskManager hands to the
// native engine (not rebuilt). Nothing on the Java/Kotlin side reads it.
package com.kwai.kop.pecan.bizconfig

class KskBizConfig
