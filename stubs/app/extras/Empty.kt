// Stand-in for lifecycle's CreationExtras.Empty: extras that hold nothing.
package app.extras

public object Empty : CreationExtras()
