/*
 * Factories for OfficialPresenter keys by name, both marked mergeable; the second also attaches a
 * two-value merge policy.
 */
package app.semantics

fun <T> createKey(name: String): OfficialPresenter<T> {
    return OfficialPresenter(
        name,
        isMergeableProperty = true,
    )
}

fun <T> createKeyWithMerge(name: String, mergePolicy: (T, T) -> T): OfficialPresenter<T> {
    return OfficialPresenter(
        name,
        isMergeableProperty = true,
        mergePolicy = mergePolicy,
    )
}
