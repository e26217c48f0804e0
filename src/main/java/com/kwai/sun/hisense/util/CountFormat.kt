package com.kwai.sun.hisense.util

/** The extension form of [GeneralUtil.formatCount]: "1.2w" from 10000 up, the plain number below. */
fun Number.formatCount(): String = GeneralUtil.formatCount(toLong())
