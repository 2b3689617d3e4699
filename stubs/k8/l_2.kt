// Stand-in for a machine name of Kotlin's String.substringAfterLast('/'): a path's file name.
package k8

object l_2 {
    fun k1(path: String): String = path.substringAfterLast('/')
}
