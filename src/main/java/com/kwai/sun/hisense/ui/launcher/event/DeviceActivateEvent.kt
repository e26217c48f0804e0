/*
 * Immutable event carrying a DeepLinkModel as activateModel.
 */
package com.kwai.sun.hisense.ui.launcher.event

import com.kwai.sun.hisense.ui.launcher.model.DeepLinkModel

class DeviceActivateEvent(val activateModel: DeepLinkModel)
