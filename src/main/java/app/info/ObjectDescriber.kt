/*
 * Formats an object as its name plus its identity hash in hex, such as Foo@0001a2b.
 */
package app.info

fun describe(obj: Any, name: String?) : String {
    // An explicit name wins; otherwise anonymous classes, which have no simple name, use their
    // full binary name.
    val className = name ?: if (obj::class.java.isAnonymousClass) {
        obj::class.java.name
    } else {
        obj::class.java.simpleName
    }
    val hexId = String.format("%07x", System.identityHashCode(obj))
    return "${className}@$hexId"
}
