/*
 * Context and Fragment helpers that convert dp and sp to whole pixels and start activities with
 * key-to-value extras. Every startActivity overload ends in the three-argument startActivity. That
 * overload builds its Intent with createIntent, which copies extras only when some are given.
 * putIntentExtras then chooses the putExtra overload from each value's runtime type. The Fragment
 * variants go through requireActivity, so they need the fragment to be attached.
 */
package com.quamera.qianyou.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import org.jetbrains.anko.AnkoException
import java.io.Serializable

@Suppress("NOTHING_TO_INLINE")
/** returns Android dimension in pixels */
inline fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
inline fun Fragment.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
/**
 * toInt truncates: 1.5f dp at density 2.0 gives 3 px, but 0.3f dp at density 1.5 gives 0.45, which
 * becomes 0.
 */
inline fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()
inline fun Fragment.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

/** returns Android dimension in scaled (SP) pixels */
inline fun Context.sp(value: Int): Int = (value * resources.displayMetrics.scaledDensity).toInt()
inline fun Fragment.sp(value: Int): Int = (value * resources.displayMetrics.scaledDensity).toInt()
inline fun Context.sp(value: Float): Int = (value * resources.displayMetrics.scaledDensity).toInt()
inline fun Fragment.sp(value: Float): Int = (value * resources.displayMetrics.scaledDensity).toInt()
/**
 * Gives Java callers a plain static dipOf(context, value) in place of the extension.
 */
@JvmName("dipOf")
fun dip(context: Context, value: Int): Int = context.dip(value)
/**
 * requireActivity throws IllegalStateException when the fragment is not attached to an activity.
 */
inline fun <reified T: Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) = requireActivity().startActivity<T>(*params)
inline fun <reified T: Activity> Context.startActivity(vararg params: Pair<String, Any?>) = startActivity(this, T::class.java, params)
fun Fragment.startActivity(activity: Class<out Activity>, vararg params: Pair<String, Any?>) = startActivity(requireActivity(), activity, params)

/**
 * The overload that all the others reach; it launches the Intent built by createIntent from the
 * given context.
 */
fun startActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>)
        = ctx.startActivity(createIntent(ctx, activity, params))

/** The same start with the extras listed one by one (or none). */
@JvmName("startActivityWith")
fun startActivity(ctx: Context, activity: Class<out Activity>, vararg params: Pair<String, Any?>) = startActivity(ctx, activity, params)

/** The same start from a screen's own context: `startActivity(X::class.java, key to value)`. */
@JvmName("startActivityFrom")
fun Context.startActivity(activity: Class<out Activity>, vararg params: Pair<String, Any?>) = startActivity(this, activity, params)

fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent
        = Intent(ctx, clazz).apply {
    // With no pairs, the Intent carries no extras at all.
    if (params.isNotEmpty()) putIntentExtras(params)
}

private fun Intent.putIntentExtras(params: Array<out Pair<String, Any?>>) {
    // Any value type not listed below throws AnkoException, naming the key and the value's class.
    for ((k, v) in params) {
        // Branches are tried from the top, so order matters: Int, Long and the other boxed types
        // are also Serializable and must match first to keep their typed overloads, and Bundle
        // must likewise come before Parcelable.
        when (v) {
            // A null value is stored through the Serializable overload, so the key is present but
            // reads back as null.
            null -> putExtra(k, null as Serializable?)
            is Int -> putExtra(k, v)
            is Long -> putExtra(k, v)
            is CharSequence -> putExtra(k, v)
            is String -> putExtra(k, v)
            is Float -> putExtra(k, v)
            is Double -> putExtra(k, v)
            is Char -> putExtra(k, v)
            is Short -> putExtra(k, v)
            is Boolean -> putExtra(k, v)
            is Serializable -> putExtra(k, v)
            is Bundle -> putExtra(k, v)
            is Parcelable -> putExtra(k, v)
            is Array<*> -> when {
                // isArrayOf checks the array's declared element type, not its contents, so an
                // Array<Any> holding only strings still falls through to the exception.
                v.isArrayOf<CharSequence>() -> putExtra(k, v)
                v.isArrayOf<String>() -> putExtra(k, v)
                v.isArrayOf<Parcelable>() -> putExtra(k, v)
                else -> throw AnkoException("Intent extra $k has wrong type ${v.javaClass.name}")
            }
            is IntArray -> putExtra(k, v)
            is LongArray -> putExtra(k, v)
            is FloatArray -> putExtra(k, v)
            is DoubleArray -> putExtra(k, v)
            is CharArray -> putExtra(k, v)
            is ShortArray -> putExtra(k, v)
            is BooleanArray -> putExtra(k, v)
            else -> throw AnkoException("Intent extra $k has wrong type ${v.javaClass.name}")
        }
    }
}
