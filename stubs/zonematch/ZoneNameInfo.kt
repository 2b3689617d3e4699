// Stand-in for ICU's time zone name entry: type, zone id, the regions it is parsed for, and ambiguity.
package zonematch

import tznames.ZoneNameType

class ZoneNameInfo(val type: ZoneNameType, val zoneId: String?, val parseRegions: Array<String>?, val ambiguous: Boolean)
