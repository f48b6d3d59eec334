/*
 * Wraps a ViewGroupDataBinding as a no-argument function that calls update(null) on it.
 */
package com.hi.dhl.binding.databind

import kotlin.jvm.internal.Lambda

class ViewGroupDataBindingApplyLambda3(
    private val viewGroupDataBinding: ViewGroupDataBinding
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        viewGroupDataBinding.update(null)
    }
}
