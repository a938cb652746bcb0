/*
 * Turns a per-item content-type function into an index-based lookup over items.
 */
package com.tormerio.goanime.ui.details_screen.serial

private class ItemContentType<T : Any>(
    private val contentType: (item: T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
