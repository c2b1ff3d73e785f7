package app.di

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews runs before setupContent, after super.onCreate, so content setup can use the
        // views.
        initViews()
        setupContent(savedInstanceState)
    }

    /***
     * Initialization of views
     */
    abstract fun initViews()

    /***
     * customize root content
     */
    abstract fun setupContent(savedInstanceState: Bundle?)


    /**
     * Observes the given LiveData and passes each non-null value to the lambda
     */
    fun <T> observe(data: LiveData<T>, l: (T) -> Unit) = data.observe(this, LiveDataObserver(l))

    /***
     *  LiveDataObserver class
     *  onChanged if data are notNull, the lambda is executed and parameter is passed in
     */

    class LiveDataObserver<T>(private val l: (T) -> Unit) : Observer<T> {
        // Null values are dropped, so the lambda never receives null.
        override fun onChanged(t: T?) = t?.let { l(it) } ?: Unit
    }
}
