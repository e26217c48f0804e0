package recycler

/**
 * A list row that shows one item: DataAdapter hands each bound item and its position to the row.
 */
interface DataBindable<DataType> {
    fun bindData(data: DataType, position: Int)
}
