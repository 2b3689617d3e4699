// Stand-in for ICU's time zone name match: name type, zone id and matched length.
package tznames

class ZoneNameMatch {
    var nameType: com.ibm.icu.text.TimeZoneNames.NameType? = null
    var zoneId: String? = null
    var matchLength = 0
}
