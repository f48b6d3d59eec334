// Stand-in for the hi-dhl Binding library's base.FragmentDelegate: holds a fragment's binding until its view is destroyed.
package com.hi.dhl.binding.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

abstract class FragmentDelegate<T : ViewBinding>(fragment: Fragment) : ReadOnlyProperty<Fragment, T> {
    private var viewBinding: T? = null

    init {
        fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
            owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    viewBinding = null
                    owner.lifecycle.removeObserver(this)
                }
            })
        }
    }

    protected fun getBinding(): T? = viewBinding

    protected fun setBinding(binding: T?) {
        viewBinding = binding
    }
}
