/*
 * Reflection helpers: class equality, the current thread id, and copying an element's own fields
 * into the scope's valueSink.
 */
package app.ui.layout

import app.info.ElementScope
import ui.measure.Element2

fun isSameClass(a: Any, b: Any): Boolean = a.javaClass == b.javaClass

fun getCurrentThreadId() = Thread.currentThread().id

fun ElementScope.copyFields(element: Element2<*>) {
    // Only fields declared by the runtime class are read, in name order; each lands in valueSink
    // under its name, and unreadable ones are skipped.
    element::class.java.declaredFields.sortedBy { it.name }.forEach { field ->
        when {
            field.declaringClass.isAssignableFrom(Element2::class.java) -> {}
            else -> with(field) {
                try {
                    isAccessible = true
                    valueSink[name] = get(element)
                } catch (ignore: SecurityException) {
                    // fields that cannot be read are skipped
                } catch (ignore: IllegalAccessException) {
                    // fields that cannot be read are skipped
                }

            }
        }
    }
}
