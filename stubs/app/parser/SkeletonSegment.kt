// Stand-in for a machine name of ICU's StringSegment (the skeleton text being parsed): hands on to ICU.
package app.parser

typealias SkeletonSegment = com.ibm.icu.impl.StringSegment
