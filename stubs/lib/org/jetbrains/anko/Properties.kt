// Stand-in for Anko (org.jetbrains.anko, not served): the view property shortcuts the app sets.
// Properties named after a resource id are write-only, as in Anko: reading them throws.
package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

private fun noGetter(name: String): Nothing = throw AnkoException("'$name' property does not have a getter")

/**
 * In this stub, reading gives the colour of a ColorDrawable background, or 0 for any other
 * background. In Anko this getter throws, as the resource-id properties here do.
 */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

var View.backgroundResource: Int
    get() = noGetter("backgroundResource")
    set(value) = setBackgroundResource(value)

var View.backgroundColorResource: Int
    get() = noGetter("backgroundColorResource")
    set(value) = setBackgroundColor(ContextCompat.getColor(context, value))

var View.horizontalPadding: Int
    get() = noGetter("horizontalPadding")
    set(value) = setPadding(value, paddingTop, value, paddingBottom)

var View.verticalPadding: Int
    get() = noGetter("verticalPadding")
    set(value) = setPadding(paddingLeft, value, paddingRight, value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var TextView.textColorResource: Int
    get() = noGetter("textColorResource")
    set(value) = setTextColor(ContextCompat.getColor(context, value))

var TextView.textAppearance: Int
    get() = noGetter("textAppearance")
    set(value) = setTextAppearance(value)

var ImageView.imageResource: Int
    get() = noGetter("imageResource")
    set(value) = setImageResource(value)

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = noGetter("horizontalMargin")
    set(value) {
        leftMargin = value
        rightMargin = value
    }
