/*
 * Matches when element.miyako accepts the attribute key and the value from element.mochizou
 * contains a match for the pattern anywhere, since find is used rather than matches. toString
 * renders the selector as [attr~=regex].
 */
package d9;

import java.util.regex.Pattern;

public final class AttributePatternMatcher extends yukari_2 {
    public String attribute;
    public Pattern pattern;

    @Override
    public final boolean liyuu(b9.sakura_2 root, b9.sakura_2 element) {
        String key = this.attribute;
        return element.miyako(key) && this.pattern.matcher(element.mochizou(key)).find();
    }

    @Override
    public final String toString() {
        return String.format("[%s~=%s]", this.attribute, this.pattern.toString());
    }
}
