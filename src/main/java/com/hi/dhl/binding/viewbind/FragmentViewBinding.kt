/*
 * Property delegate that builds a fragment's view binding on first read and caches it through
 * FragmentDelegate. If the fragment has no view yet, it inflates a new binding from the layout
 * inflater. Otherwise it binds the existing view. Both paths use static methods found by
 * reflection on the binding class.
 */
package com.hi.dhl.binding.viewbind

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.ViewBindingUtil
import com.hi.dhl.binding.base.FragmentDelegate
import kotlin.reflect.KProperty

class FragmentViewBinding<T : ViewBinding>(
    classes: Class<T>,
    fragment: Fragment
) : FragmentDelegate<T>(fragment) {

    private val inflateMethod = ViewBindingUtil.findInflateMethod(classes)
    private val bindMethod = ViewBindingUtil.findBindMethod(classes)

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {

        var binding = getBinding()
        if (binding != null) return binding

        // This check only logs. Any exception is caught and printed, including the one thrown when
        // viewLifecycleOwner is read before a view exists, and the binding is still created.
        try {
            val lifecycle = thisRef.viewLifecycleOwner.lifecycle
            // INITIALIZED is the second-lowest lifecycle state, so only DESTROYED fails this
            // check.
            check(lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                "cannot use binding in before onCreateView() or after onDestroyView() from 1.1.4. about [issue](https://github.com/hi-dhl/Binding/issues/31#issuecomment-1109733307)"
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding = if (thisRef.view == null) {
            inflateMethod.invoke(null, thisRef.layoutInflater) as T
        } else {
            bindMethod.invoke(null, thisRef.view) as T
        }

        setBinding(binding)

        return binding
    }
}
