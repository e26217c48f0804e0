/*
 * Hand-built mutable property reference to SampleRuleHolder.ruleList. get and set cast the bound
 * receiver and read or write the list, while name, owner and JVM getter signature describe the
 * property for reflection.
 */
package com.kwai.yoda.logger

import sampling.SampleRuleHolder

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class RuleListReference(m: SampleRuleHolder) : MutablePropertyReference0(
    m
) {

    override fun get(): Any? = (receiver as SampleRuleHolder).ruleList

    override fun set(value: Any?) {
        (receiver as SampleRuleHolder).ruleList = value as List<Rule>?
    }

    override fun getName() = "ruleList"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(SampleRuleHolder::class.java)

    override fun getSignature() = "getRuleList()Ljava/util/List;"

}
