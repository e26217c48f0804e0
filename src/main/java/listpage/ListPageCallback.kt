package listpage

/** A list page whose pull-to-refresh and load-more indicators its loader ends. */
interface ListPageCallback {
    fun finishRefresh()

    fun finishLoadMore()
}
