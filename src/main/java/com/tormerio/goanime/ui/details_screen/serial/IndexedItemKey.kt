/*
 * Adapts an (index, item) key function into an index-only lookup over items.
 */
package com.tormerio.goanime.ui.details_screen.serial

private class IndexedItemKey<T : Any>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index,items[index])
    }
}
