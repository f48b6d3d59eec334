/*
 * Wraps a ViewGroupViewBinding as a no-argument function that calls update(null) on it.
 */
package com.hi.dhl.binding.viewbind

import kotlin.jvm.internal.Lambda

internal class ViewGroupViewBindingApplyLambda1(
    private val viewGroupViewBinding: ViewGroupViewBinding
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        viewGroupViewBinding.update(null)
    }
}
