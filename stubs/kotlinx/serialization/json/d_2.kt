// Stand-in for machine names of kotlinx.serialization's JsonElement: hands on to it.
package kotlinx.serialization.json

typealias d_2 = JsonElement

typealias b_2 = JsonElement
