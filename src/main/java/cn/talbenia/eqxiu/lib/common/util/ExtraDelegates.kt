package cn.talbenia.eqxiu.lib.common.util

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate for a value handed to a screen: an Activity reads its intent extras, a
 * Fragment (or DialogFragment) its arguments. The value is read once, on first access, and is
 * [default] when the key is absent or null.
 */
class BundleValue<T>(private val key: String, private val default: T) : ReadOnlyProperty<Any, T> {
    private var read = false
    private var value: T = default

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        if (!read) {
            val bundle: Bundle? = when (thisRef) {
                is Activity -> thisRef.intent?.extras
                is Fragment -> thisRef.arguments
                else -> null
            }
            value = (bundle?.get(key) as T?) ?: default
            read = true
        }
        return value
    }
}

// The screens name this delegate in many ways; all of them read the same way.
fun <T> intentExtra(key: String, default: T) = BundleValue(key, default)
fun <T> intentExtra(activity: Activity, key: String, default: T) = BundleValue(key, default)
fun <T> extra(key: String, default: T) = BundleValue(key, default)
fun <T> lazyExtra(key: String, default: T) = BundleValue(key, default)
fun <T> extraLazy(key: String, default: T) = BundleValue(key, default)
fun <T> lazyIntentExtra(key: String, default: T) = BundleValue(key, default)
fun <T> bundleExtra(key: String, default: T) = BundleValue(key, default)
fun <T> extraValue(key: String, default: T) = BundleValue(key, default)
fun <T> extraOrDefault(key: String, default: T) = BundleValue(key, default)
fun <T> lazyExtraWithDefault(key: String, default: T) = BundleValue(key, default)
fun <T> activityArgument(key: String, default: T) = BundleValue(key, default)
fun <T> activityArg(key: String, default: T) = BundleValue(key, default)
fun <T> intent(key: String, default: T) = BundleValue(key, default)
fun <T> argument(key: String, default: T) = BundleValue(key, default)
fun <T> arguments(key: String, default: T) = BundleValue(key, default)
fun <T> argumentLazy(key: String, default: T) = BundleValue(key, default)
fun <T> lazyArgument(key: String, default: T) = BundleValue(key, default)
fun <T> fragmentArgument(key: String, default: T) = BundleValue(key, default)
fun <T> fragmentArg(key: String, default: T) = BundleValue(key, default)
fun <T> bundleArg(key: String, default: T) = BundleValue(key, default)
fun <T> param(key: String, default: T) = BundleValue(key, default)
fun <T : String?> stringExtra(key: String, default: T) = BundleValue(key, default)
fun stringArgument(key: String, default: String) = BundleValue(key, default)
fun intExtra(key: String, default: Int) = BundleValue(key, default)
fun lazyIntExtra(key: String, default: Int) = BundleValue(key, default)
fun lazyExtraInt(key: String, default: Int) = BundleValue(key, default)
fun intArgument(key: String, default: Int) = BundleValue(key, default)
fun booleanExtra(key: String, default: Boolean) = BundleValue(key, default)
fun booleanExtraLazy(key: String, default: Boolean) = BundleValue(key, default)
fun lazyBoolean(key: String, default: Boolean) = BundleValue(key, default)
