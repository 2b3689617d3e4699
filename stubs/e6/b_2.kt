// Stand-in for the OM SDK's JSON helper.
package e6

import org.json.JSONObject

object b_2 {
    /** The object's keys with their values as text. */
    fun d(json: JSONObject): HashMap<String, String> {
        val map = HashMap<String, String>()
        for (key in json.keys()) map[key] = json.getString(key)
        return map
    }

    /** A view's bounds on screen. */
    fun a(x: Int, y: Int, width: Int, height: Int): JSONObject =
        JSONObject().put("x", x).put("y", y).put("width", width).put("height", height)
}
