// Stand-in for a machine name of okio's Timeout: hands on to okio.Timeout.
package s9

typealias a0_2 = okio.Timeout
