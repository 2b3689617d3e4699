// Hands the copied code's short name for MutableLiveData on to lifecycle: h sets, g posts.
package androidx.lifecycle

open class k0_2<T> : MutableLiveData<T>() {
    fun h(value: T) = setValue(value)

    fun g(value: T) = postValue(value)
}
