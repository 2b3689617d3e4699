// Stand-in for Firebase encoders' ObjectEncoder.
package encoders

interface ObjectEncoder : ValueEncoder
