/*
 * Named TypeToken subclass capturing PageSwitchConfig as the target type for deserialization.
 */
package com.kuaishou.krn.experiment

import com.google.gson.reflect.TypeToken as TypeToken2
import app.krn.config.PageSwitchConfig

internal class TextInputFixConfigTypeToken : TypeToken2<PageSwitchConfig>()
