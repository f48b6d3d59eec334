// Stand-in for the hi-dhl Binding library's databind.ViewGroupDataBinding: inflates a custom view group's binding once (no data-binding runtime here, so it holds a ViewBinding).
package com.hi.dhl.binding.databind

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewGroupDataBinding(
    classes: Class<out ViewBinding>,
    private val inflater: LayoutInflater,
    private val viewGroup: ViewGroup?
) : ReadOnlyProperty<ViewGroup, ViewBinding> {
    private val inflateMethod = classes.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    private var binding: ViewBinding? = null

    fun update(binding: ViewBinding?) {
        this.binding = binding
    }

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): ViewBinding {
        return binding ?: (inflateMethod.invoke(null, inflater, viewGroup ?: thisRef, true) as ViewBinding).also { update(it) }
    }
}
