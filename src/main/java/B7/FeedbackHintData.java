/*
 * Immutable value holding a feedback type with two integer ids, one for a string and one for a
 * hint string; equality, hashing and the text form all use all three fields.
 */
package B7;

public final class FeedbackHintData {
    public final int hintStringId;
    public final int stringId;
    public final int type;

    public FeedbackHintData(int type, int stringId, int hintStringId) {
        this.type = type;
        this.stringId = stringId;
        this.hintStringId = hintStringId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedbackHintData)) {
            return false;
        }
        FeedbackHintData feedbackHintData = (FeedbackHintData) obj;
        return this.type == feedbackHintData.type && this.stringId == feedbackHintData.stringId && this.hintStringId == feedbackHintData.hintStringId;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold in type, stringId, hintStringId order; for example, type 1,
        // stringId 2 and hint 3 give (2 + 1*31)*31 + 3 = 1026.
        return Integer.hashCode(this.hintStringId) + (Integer.hashCode(this.stringId) + Integer.hashCode(this.type) * 31) * 31;
    }

    @Override
    public final String toString() {
        // The text form is labelled Data, not with the class name.
        StringBuilder sb = new StringBuilder("Data(type=");
        sb.append(this.type);
        sb.append(", stringId=");
        sb.append(this.stringId);
        sb.append(", hintStringId=");
        return sb.append(this.hintStringId).append(')').toString();
    }
}
