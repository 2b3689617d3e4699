// Stand-in for a machine name of a library ViewModel that a factory creates.
package n1

import androidx.lifecycle.ViewModel

class b_2 : ViewModel()
