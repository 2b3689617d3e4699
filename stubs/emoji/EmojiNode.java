// Stand-in for emoji2's metadata trie node: children by code point, and the emoji ending here (null if none).
package emoji;

import android.util.SparseArray;

public class EmojiNode {
    public SparseArray<EmojiNode> children;
    public EmojiMetadata data;
}
