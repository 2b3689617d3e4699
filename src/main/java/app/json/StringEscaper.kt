/*
 * Writes strings as quoted JSON string literals, escaping quotes, backslashes and control
 * characters. Both lookup tables are indexed by character code and stop at the backslash, so codes
 * above it never need escaping.
 */
package app.json

object StringEscaper {
    val escapeSequences = arrayOfNulls<String>('\\'.code + 1).apply {
        for (i in 0..0x1F) {
            this[i] = "\\u${i.shr(12).hexDigit}${i.shr(8).hexDigit}${i.shr(4).hexDigit}${i.hexDigit}"
        }
        this['"'.code] = "\\\""
        this['\\'.code] = "\\\\"
        this['\t'.code] = "\\t"
        this['\b'.code] = "\\b"
        this['\n'.code] = "\\n"
        this['\r'.code] = "\\r"
        this[0x0C] = "\\f"
    }

    val escapeCodes = ByteArray('\\'.code + 1).apply {
        for (i in 0..0x1F) {
            this[i] = 1
        }
        this['"'.code] = '"'.code.toByte()
        this['\\'.code] = '\\'.code.toByte()
        this['\t'.code] = 't'.code.toByte()
        this['\b'.code] = 'b'.code.toByte()
        this['\n'.code] = 'n'.code.toByte()
        this['\r'.code] = 'r'.code.toByte()
        this[0x0C] = 'f'.code.toByte()
    }

    val Int.hexDigit get():Char = if(this and 0x0F < 10) {
        48 + (this and 0x0F) // 48 is zero
    }else{
        -10 + 97 + (this and 0x0F) // 97 is 'a'
    }.toChar()

    fun writeEscaped(value: String, builder: StringBuilder) {
        builder.append('"')
        var segment = 0
        // segment marks the start of the unescaped run not yet copied. For "a\"b", index 1 copies
        // "a" and the escape, and segment becomes 2.
        for ((i, c) in value.withIndex()) {
            if (c.code < escapeSequences.size && escapeSequences[c.code] != null) {
                builder.append(value, segment, i)
                builder.append(escapeSequences[c.code])
                segment = i + 1
            }
        }
        // A segment of 0 means nothing was escaped, so the whole value is appended in one call.
        if (segment != 0) {
            builder.append(value, segment, value.length)
        } else {
            builder.append(value)
        }
        builder.append('"')
    }
}
