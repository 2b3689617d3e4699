// Stand-in for a machine name of appcompat's ActionMenuView.ActionMenuChildView: an interface of two capability queries (divider before, divider after).
package n

interface p_2 {
    fun c(): Boolean

    fun j(): Boolean
}
