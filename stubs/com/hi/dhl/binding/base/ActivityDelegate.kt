// Stand-in for the hi-dhl Binding library's base.ActivityDelegate: holds an activity's binding and drops it on destroy.
package com.hi.dhl.binding.base

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

abstract class ActivityDelegate<T : ViewBinding>(activity: Activity) : ReadOnlyProperty<Activity, T> {
    private var viewBinding: T? = null

    protected fun getBinding(): T? = viewBinding

    protected fun setBinding(binding: T?) {
        viewBinding = binding
    }

    /** Clears the binding when the activity is destroyed, so a destroyed view tree is not kept. */
    protected fun setupActivity(activity: Activity) {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                viewBinding = null
                owner.lifecycle.removeObserver(this)
            }
        })
    }
}
