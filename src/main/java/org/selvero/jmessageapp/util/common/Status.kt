/*
 * Lists the four states a Resource can carry, UNKNOWN among them.
 */
package org.selvero.jmessageapp.util.common

enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    UNKNOWN
}
