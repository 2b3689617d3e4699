// Stand-in for a machine name of okio's BufferedSource.
package s9

interface i : y_2
