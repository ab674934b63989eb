// Stands in for com.google.android.gms.tasks.Task (play-services-tasks, not on the class path): the
// finished result of a sign-in, its value or its error.
package com.google.android.gms.tasks

class Task<T>(private val result: T?, private val exception: Exception?) {

    /** The value, or the error thrown as X when it is one, else wrapped. */
    fun <X : Throwable> getResult(exceptionType: Class<X>): T {
        if (exceptionType.isInstance(exception)) throw exceptionType.cast(exception)
        if (exception != null) throw RuntimeException(exception)
        return result!!
    }
}
