// Stand-in for ICU's time zone name entry: type, zone id, the regions it is parsed for, and ambiguity.
package zonematch

import com.ibm.icu.text.TimeZoneNames

class ZoneNameInfo(val type: TimeZoneNames.NameType, val zoneId: String?, val parseRegions: Array<String>?, val ambiguous: Boolean)
