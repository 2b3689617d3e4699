// Stand-in for a machine name of profileinstaller's DiagnosticsCallback (its result half).
package u1

interface c_2 {
    fun d(resultCode: Int, data: Any?)
}
