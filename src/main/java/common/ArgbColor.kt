package common

/**
 * One palette colour, an ARGB int with alpha in the top byte (m).
 */
class ArgbColor(@JvmField val m: Int) {
    companion object {
        @JvmStatic
        fun of(argb: Int) = ArgbColor(argb)
    }
}
