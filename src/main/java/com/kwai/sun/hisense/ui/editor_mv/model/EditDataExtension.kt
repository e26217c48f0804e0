/*
 * Carries an optional AI chorus settings object, which stays null until assigned.
 */
package com.kwai.sun.hisense.ui.editor_mv.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class EditDataExtension: BaseItem(){
  var aiChorusInfo: AiChorusInfo? = null
}
