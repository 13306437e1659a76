package org.selvero.jmessageapp.util

object Empty {
    /**
     * False for null and for text of length 0; any other value, blank text included, counts as
     * not empty.
     */
    @JvmStatic
    fun isNotEmpty(value: Any?): Boolean {
        return when (value) {
            null -> false
            is CharSequence -> value.length > 0
            else -> true
        }
    }
}
