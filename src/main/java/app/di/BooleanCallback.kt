package app.di

/**
 * Boolean response callback interface
 */
interface BooleanCallback {
    /**
     * onResult callback gives the response boolean response
     */
    fun onResult(success: Boolean)
}
