/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.tormerio.goanime.ui.details_screen.serial

private object NullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
