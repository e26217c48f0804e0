/*
 * Flattens a compose scope's children into a list of leaf views, with flattenChildren and
 * collectLeaf calling each other to descend through every ContainerView.
 */
package com.kwai.kcmp.core.base

import d01.ContainerView

/** 递归展开子视图：遇 [ContainerView] 继续展开，否则收集为叶子。*/
fun ComposeScope<*, *>.flattenChildren(): List<DeclarativeBaseView<*, *>> {
    val r = ArrayList<DeclarativeBaseView<*, *>>()
    forEachChild { collectLeaf(r, it) }
    return r
}

private fun collectLeaf(r: MutableList<DeclarativeBaseView<*, *>>, v: DeclarativeBaseView<*, *>) {
    // Each container is replaced by its own leaves in child order, at any nesting depth, and the
    // cast relies on every ContainerView also being a ComposeScope.
    if (v.isContainer()) r.addAll((v as ComposeScope<*, *>).flattenChildren()) else r.add(v)
}

/** 是否为需要展开的 [ContainerView]。*/
fun DeclarativeBaseView<*, *>.isContainer(): Boolean = this is ContainerView
