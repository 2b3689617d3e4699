// Stand-in for a machine name of a library interface whose members the copied code leaves out.
package t7

interface g_2
