// Stand-in for a machine name of androidx.loader's LoaderViewModel, the ViewModel its factory creates.
package n1

import androidx.lifecycle.ViewModel

class b_2 : ViewModel()
