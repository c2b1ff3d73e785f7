/*
 * Caches typefaces loaded from app assets by path, so each font file is read once. A failed load
 * returns null and is not cached, so it is retried on the next call.
 */
package app.cricket.util

import android.content.Context
import android.graphics.Typeface

object TypefaceCache {
    private val typefaces = HashMap<String, Typeface>()
    fun getTypeface(name: String?, context: Context): Typeface? {
        var typeface = typefaces[name]
        if (null == typeface) {
            typeface = try {
                Typeface.createFromAsset(context.assets, name)
            } catch (e: Exception) {
                return null
            }
            typefaces[name!!] = typeface
        }
        return typeface
    }
}
