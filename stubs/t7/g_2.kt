// Stand-in for a machine name of androidx.cardview's CardViewImpl, an interface whose members the copied code leaves out.
package t7

interface g_2
