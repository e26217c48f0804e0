package com.kwai.module.camera.components

/**
 * 组件状态节点
 */
open class ComponentState(val cmp: Component, val eventId: Long, val data: Any? = null) {
}
