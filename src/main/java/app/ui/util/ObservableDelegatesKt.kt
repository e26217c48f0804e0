/*
 * Builds ObservableProperty delegates that run a callback after each assignment, plus a Disposable
 * helper. observableNotify passes nothing to its callback, while observableWithValue passes the
 * value being replaced. Each builder function and each afterChange override consults PatchProxy
 * first and skips its body when PatchProxy takes the call.
 */
@file:JvmName("ObservableDelegatesKt")

package app.ui.util

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.disposables.Disposable
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

fun <T> observableNotify(initialValue: T, didSet: () -> Unit): ObservableProperty<T> {
    val applyTwoRefs = PatchProxy.applyTwoRefs(
            initialValue,
            didSet,
            null,
            Class.forName("app.ui.util.ObservableDelegatesKt"),
            "3"
        )
    if (applyTwoRefs !== PatchProxyResult::class.java) {
        return applyTwoRefs as ObservableProperty<T>
    }
    return object : ObservableProperty<T>(initialValue) {
        /**
         * ObservableProperty calls this after the new value is stored, and on every set even when
         * newValue equals oldValue, because beforeChange is not overridden and keeps its default
         * of accepting every change.
         */
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            if (PatchProxy.applyVoidThreeRefs(
                    property,
                    oldValue,
                    newValue,
                    this,
                    this::class.java,
                    "1"
                )
            ) {
                return
            }
            didSet();
        }
    }
}

fun <T> observableWithValue(initialValue: T, didSet: (T) -> Unit): ObservableProperty<T> {
    val applyTwoRefs = PatchProxy.applyTwoRefs(
            initialValue,
            didSet,
            null,
            Class.forName("app.ui.util.ObservableDelegatesKt"),
            "4"
        )
    if (applyTwoRefs !== PatchProxyResult::class.java) {
        return applyTwoRefs as ObservableProperty<T>
    }
    return object : ObservableProperty<T>(initialValue) {
        /**
         * Setting the delegated property from 1 to 2 calls didSet(1); a callback that needs 2 has
         * to read the property itself.
         */
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            if (PatchProxy.applyVoidThreeRefs(
                    property,
                    oldValue,
                    newValue,
                    this,
                    this::class.java,
                    "1"
                )
            ) {
                return
            }
            // The callback receives the previous value
            didSet(oldValue)
        }
    }
}

fun Disposable.disposeIfActive() {
        if (PatchProxy.applyVoidOneRefs(
                this,
                null,
                Class.forName("app.ui.util.ObservableDelegatesKt"),
                "5"
            )
        ) {
            return
        }
        // Skips dispose when already disposed, so calling this a second time does nothing further.
        if (!this.isDisposed) {
            this.dispose()
        };
    }
