// Hands the copied code's time zone name type on to ICU.
package tznames

typealias ZoneNameType = com.ibm.icu.text.TimeZoneNames.NameType
