/*
 * Generic event pairing an integer action code with optional data, covariant in T.
 */
package com.kwai.barrage.module.feed.barrage.event

class ViewActionEvent<out T>(val action: Int, val data: T? = null)
