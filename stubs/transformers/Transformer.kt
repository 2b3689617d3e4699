// Stand-in for Google data transport's payload transformer type.
package transformers

interface Transformer
