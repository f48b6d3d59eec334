// Stand-in for the hi-dhl Binding library's viewbind.ViewGroupViewBinding: inflates a custom view group's binding once.
package com.hi.dhl.binding.viewbind

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewGroupViewBinding(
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
