/*
 * Orders ChorusUser entries by cpScore from highest to lowest, with a PatchProxy hook that can
 * replace the result.
 */
package com.kwai.hisense.live.component.controller.impl.arya;

import audio.stats.ChorusUser;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * 降序排序
 */
public final class DescendingComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(first, second, this, DescendingComparator.class, "1");
        // Passing second before first reverses natural order. Kotlin compareValues puts null below
        // any value, so null scores sort last.
        return applyTwoRefs != PatchProxyResult.class ? ((Number) applyTwoRefs).intValue() : ComparisonsKt.compareValues(((ChorusUser) second).getCpScore(), ((ChorusUser) first).getCpScore());
    }
}
