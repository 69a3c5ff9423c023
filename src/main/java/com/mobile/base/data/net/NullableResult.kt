package com.mobile.base.data.net

/**
 * The data of an answer, which the server may leave out.
 */
class NullableResult<T>(private val value: T?) {
    val isPresent: Boolean
        get() = value != null

    fun get(): T = value!!
}
