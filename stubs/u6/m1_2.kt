// Stand-in for a machine name of ICU's ULocale.AvailableType.
package u6

typealias m1_2 = com.ibm.icu.util.ULocale.AvailableType
