// Stand-in for a machine name of OkHttp's Protocol: each protocol with its ALPN name.
package e9

/**
 * OkHttp's Protocol has more entries, such as QUIC, so HTTP_2 has another ordinal there.
 */
enum class e0_2(val m: String) {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    HTTP_2("h2")
}
