/*
 * Adapts a Kotlin function to an androidx lifecycle Observer. Each onChanged value goes straight
 * to the wrapped function, and equality and hashing follow that function rather than the adapter
 * object.
 */
package com.dalnobex.easynote.main.user

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class AndroidxLifecycleObserverAdapter<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Another Observer that also implements FunctionAdapter counts as equal when both wrap an
     * equal function, so two adapters made from one lambda match.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
