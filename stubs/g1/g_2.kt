// Stand-in for a machine name of emoji2's EmojiTextViewHelper: hands on to it.
package g1

typealias g_2 = androidx.emoji2.viewsintegration.EmojiTextViewHelper
