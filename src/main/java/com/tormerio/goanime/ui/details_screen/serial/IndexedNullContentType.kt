/*
 * Index-based content-type lookup that returns null for every index of items.
 */
package com.tormerio.goanime.ui.details_screen.serial

private class IndexedNullContentType<T : Any>(
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
