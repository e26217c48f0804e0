/*
 * Ignores the DeepLinkModel returned for a clicked system link.
 */
package com.kwai.hisense.features.social.im.viewmodel

import com.kwai.hisense.features.social.im.model.DeepLinkModel

object OnClickSystemLinkSuccess : (DeepLinkModel) -> Unit {
  override fun invoke(it: DeepLinkModel) {
  }
}
