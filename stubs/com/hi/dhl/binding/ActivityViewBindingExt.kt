// Stand-in for the hi-dhl Binding library's Activity extension `viewbind()`: a lazy view binding delegate.
package com.hi.dhl.binding

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.viewbind.ActivityViewBinding

inline fun <reified T : ViewBinding> Activity.viewbind(): ActivityViewBinding<T> = ActivityViewBinding(T::class.java, this)
