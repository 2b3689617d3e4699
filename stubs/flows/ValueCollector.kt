// Stand-in for kotlinx.coroutines' FlowCollector type.
package flows

interface ValueCollector
