/*
 * Empty marker interface; the androidx @Keep annotation tells code shrinkers to retain it.
 */
package com.kwai.modules.middleware.model

import androidx.annotation.Keep

@Keep
interface NoProguard
