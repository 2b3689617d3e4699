// Stand-in for the compiled code's kotlin.jvm.internal.Ref holder of the pending search Runnable.
package refs

typealias RunnableRef = kotlin.jvm.internal.Ref.ObjectRef<Runnable?>
