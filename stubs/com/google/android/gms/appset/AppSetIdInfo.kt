// Stand-in for Play services' app set id: no id service is reached from here.
package com.google.android.gms.appset

class AppSetIdInfo(val id: String, val scope: Int)
