/*
 * Pairs a Status with optional data, and each companion factory fixes the status and lets data
 * default to null, so a state can be sent without a payload.
 */
package org.selvero.jmessageapp.util.common

data class Resource<out T>(val status: Status, val data: T?) {
    companion object {
        fun <T> success(data: T? = null): Resource<T> {
            return Resource(Status.SUCCESS, data)
        }

        fun <T> error(data: T? = null): Resource<T> {
            return Resource(Status.ERROR, data)
        }

        fun <T> unknown(data: T? = null): Resource<T> {
            return Resource(Status.UNKNOWN, data)
        }

        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(Status.LOADING, data)
        }
    }
}
