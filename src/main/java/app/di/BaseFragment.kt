/*
 * Gives fragments a fixed lifecycle order: onCreate runs setupViews and then initWithBundle, and
 * onStart hands off to the onStarted hook. The LiveData helpers tie observers to this fragment as
 * lifecycle owner.
 */
package app.di

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

abstract class BaseFragment: Fragment() {

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        initWithBundle(savedInstanceState)
    }

    abstract fun setupViews()

    abstract fun initWithBundle(savedInstanceState: Bundle?)

    @CallSuper
    override fun onStart() {
        super.onStart()
        onStarted()
    }

    open fun onStarted() {

    }

    open fun setupObservers() {}

    @JvmName("observeData")
    fun <T> observe(data: LiveData<T>, l: (T) -> Unit) = data.observe(this, BaseActivity.LiveDataObserver(l))

    fun <T> observeResult(data: LiveData<T>, l: (T) -> Unit) = observe(data, l)

    /**
     * This extension form lets a subclass write liveData.observe { } without passing an owner.
     */
    fun <T:Any> LiveData<T>.observe( l:(T)->Unit){
        this.observe( this@BaseFragment, LiveDataObserver(l) )
    }

    class LiveDataObserver<T:Any>(private val block:(T)->Unit):Observer<T>{
        /**
         * Null emissions are dropped, so the block only ever sees non-null values.
         */
        override fun onChanged(t: T?){
            t?.let(block)
        }
    }


}
