// Hands the copied code's name for emoji2's EmojiSpan on to emoji2.
package emoji

typealias EmojiMarkSpan = androidx.emoji2.text.EmojiSpan
