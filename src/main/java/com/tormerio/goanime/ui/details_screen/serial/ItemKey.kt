/*
 * Adapts a per-item key function into an index-based key lookup over items.
 */
package com.tormerio.goanime.ui.details_screen.serial

private class ItemKey<T : Any>(
    private val key: (item: T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
