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
}
