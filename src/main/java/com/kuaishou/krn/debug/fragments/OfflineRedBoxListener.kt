/*
 * Writes each toggle of a compound button into DebugSettings as the offline JS red-box dialog
 * flag.
 */
package com.kuaishou.krn.debug.fragments

import android.widget.CompoundButton
import settings.DebugSettings

object OfflineRedBoxListener : CompoundButton.OnCheckedChangeListener{

    override fun onCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        DebugSettings.getInstance().enableOfflineJsRedBoxDialog(isChecked)
    }
}
