// Stand-in for a machine name of ICU's decimal quantity: the number to format.
package m6

class h_2(val value: Double)
