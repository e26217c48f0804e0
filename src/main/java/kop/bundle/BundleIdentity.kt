/*
 * Groups a business type, alias, optional load options and event listener.
 */
package kop.bundle

import com.kwai.kop.model.KopBundleEventListener

class BundleIdentity(
    val bizType: String,
    val aliasName: String,
    val options: BundleLoadOptions?,
    val listener: KopBundleEventListener?
)
