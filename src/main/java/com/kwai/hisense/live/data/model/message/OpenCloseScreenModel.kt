/*
 * Carries a single flag for whether the screen is shown; two instances are equal exactly when
 * their flags match, and hashCode follows that flag alone.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

data class OpenCloseScreenModel(
    val showScreen: Boolean
) : IModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenCloseScreenModel) return false
        if (showScreen != other.showScreen) return false
        return true
    }

    override fun hashCode(): Int {
        return showScreen.hashCode()
    }
}
