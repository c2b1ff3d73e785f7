/*
 * Shows in the given TextView how many of 250 characters remain after each text change; for
 * example, 240 typed characters give "10 / 250". Longer text gives negative counts.
 */
package app.cricket.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class CharCounterWatcher(private val counter: TextView) : TextWatcher {

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val maxChars = 250
        val charsRemaining = maxChars - s.length
        val countDisplay = "$charsRemaining / $maxChars"
        counter.text = countDisplay
    }
}
