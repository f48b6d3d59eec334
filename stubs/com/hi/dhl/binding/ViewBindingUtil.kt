// Stand-in for the hi-dhl Binding library's ViewBindingUtil: finds a generated binding's static inflate/bind methods.
package com.hi.dhl.binding

import android.view.LayoutInflater
import android.view.View
import java.lang.reflect.Method

object ViewBindingUtil {
    @JvmStatic
    fun findInflateMethod(classes: Class<*>): Method = classes.getMethod("inflate", LayoutInflater::class.java)

    @JvmStatic
    fun findBindMethod(classes: Class<*>): Method = classes.getMethod("bind", View::class.java)
}
