/*
 * Defines three debug override modes, each with a display label; KopDebugPreference stores the
 * chosen mode by its ordinal.
 */
package com.kwai.kop.debug.storage

enum class KopDebugControl(val desc: String) {
    OFF("强制关闭"),
    ON("强制开启"),
    SWITCH("跟随Switch")
}
