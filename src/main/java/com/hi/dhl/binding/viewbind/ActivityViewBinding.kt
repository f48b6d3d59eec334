/*
 * Property delegate that builds an activity's view binding on first read through the binding
 * class's reflected inflate method, makes its root the content view, and caches it through
 * ActivityDelegate so later reads return that same instance.
 */
package com.hi.dhl.binding.viewbind

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.ViewBindingUtil
import com.hi.dhl.binding.base.ActivityDelegate
import kotlin.reflect.KProperty

class ActivityViewBinding<T : ViewBinding>(
    classes: Class<T>,
    private val activity: Activity
) : ActivityDelegate<T>(activity) {

    private var inflateMethod = ViewBindingUtil.findInflateMethod(classes)


    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        var binding = getBinding()
        if (binding != null) return binding

        setupActivity(activity)
        // The inflate method is called with a null receiver, so it has to be static; its result is
        // cast unchecked to T.
        binding = inflateMethod.invoke(null, thisRef.layoutInflater) as T
        thisRef.setContentView(binding.root)
        setBinding(binding)
        return binding
    }


}
