/*
 * Unlocks ConsumeBlockManager with the mobile value when it is non-null, ignoring tarID.
 */
package com.kwai.sun.hisense.ui.common.teenager

internal object AlertUnlockCallback : (String?, String?) -> Unit {
    override fun invoke(tarID: String?, mobile: String?) {
        if (mobile != null) {
            ConsumeBlockManager.unlockWithToken(mobile)
        }
    }

}
