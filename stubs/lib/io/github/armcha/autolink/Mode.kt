// Stand-in for AutoLinkTextView V2's link modes and items (io.github.armcha.autolink, not served).
package io.github.armcha.autolink

/** A kind of link AutoLinkTextView looks for. */
sealed class Mode

/** Web addresses. */
object MODE_URL : Mode()

/** One link found in the text: where it is shown, the original text and what is shown instead. */
data class AutoLinkItem(
    val startPoint: Int,
    val endPoint: Int,
    val originalText: String,
    val transformedText: String,
    val mode: Mode
)
