/*
 * Builds an attribute test from a kind, a key and a value, then applies it to elements. The
 * constructor passes both strings to Z8.kana_2.chuugoku and normalizes the key with
 * liyuu_2.misuzu. liyuu reads the attribute through element.mochizou and compares it with the
 * stored value, and toString rebuilds the selector text for the kind.
 */
package d9;

import p8.liyuu_2;

/**
 * Compares an attribute with a value; kind 0 is equals, 1 contains, 2 ends with,
 * 3 not equals and any other kind starts with.
 */
public final class AttributeValueMatcher extends yukari_2 {
    public final String attribute;
    public final int kind;
    public final String value;

    public AttributeValueMatcher(int kind, String key, String value, boolean ignoreQuotes) {
        this.kind = kind;
        Z8.kana_2.chuugoku(key);
        Z8.kana_2.chuugoku(value);
        this.attribute = liyuu_2.misuzu(key);
        boolean quoted = false;
        // Only a matching pair of quotes counts, so 'abc' becomes abc, while 'abc" keeps both
        // quote characters.
        if ((value.startsWith("'") && value.endsWith("'")) || (value.startsWith("\"") && value.endsWith("\""))) {
            quoted = true;
        }
        if (quoted) {
            value = value.substring(1, value.length() - 1);
        }
        // The value passes through misuzu when ignoreQuotes is set or when it was unquoted, and
        // through momoko only when it was quoted and ignoreQuotes is false.
        this.value = ignoreQuotes ? liyuu_2.misuzu(value) : quoted ? liyuu_2.momoko(value) : liyuu_2.misuzu(value);
    }

    @Override
    public final boolean liyuu(b9.sakura_2 root, b9.sakura_2 element) {
        String actual;
        switch (this.kind) {
            case 0:
                String keyForEquals = this.attribute;
                // Equality trims the actual value and ignores case; the contains, suffix and
                // prefix kinds instead pass it through momoko and compare case-sensitively.
                return element.miyako(keyForEquals) && this.value.equalsIgnoreCase(element.mochizou(keyForEquals).trim());
            case 1:
                String keyForContains = this.attribute;
                return element.miyako(keyForContains) && liyuu_2.momoko(element.mochizou(keyForContains)).contains(this.value);
            case 2:
                String keyForSuffix = this.attribute;
                return element.miyako(keyForSuffix) && liyuu_2.momoko(element.mochizou(keyForSuffix)).endsWith(this.value);
            case 3:
                // Not-equals skips the miyako check and compares ignoring case without trimming,
                // so the result depends only on what mochizou returns.
                actual = element.mochizou(this.attribute);
                return !this.value.equalsIgnoreCase(actual);
            default:
                String keyForPrefix = this.attribute;
                return element.miyako(keyForPrefix) && liyuu_2.momoko(element.mochizou(keyForPrefix)).startsWith(this.value);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return String.format("[%s=%s]", this.attribute, this.value);
            case 1:
                return String.format("[%s*=%s]", this.attribute, this.value);
            case 2:
                return String.format("[%s$=%s]", this.attribute, this.value);
            case 3:
                return String.format("[%s!=%s]", this.attribute, this.value);
            default:
                return String.format("[%s^=%s]", this.attribute, this.value);
        }
    }
}
