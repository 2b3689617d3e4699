// Stand-in for a machine name of appcompat's MenuBuilder: hands on to it.
package m

typealias k_2 = androidx.appcompat.view.menu.MenuBuilder
