package com.quavaren.hubbard.widget.binding

/**
 * Gets the clicks of a list's rows, with the row's item.
 */
fun interface BaseItemClickListener {
    /**
     * item is the object last passed to bind for that row.
     */
    fun onItemClick(item: Any)
}
