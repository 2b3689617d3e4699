// Stand-in for androidx.savedstate's public registry that wraps the internal one.
package app.savedstate

import registry.SavedStateRegistry

class SavedStateRegistryHandle(val registry: SavedStateRegistry)
