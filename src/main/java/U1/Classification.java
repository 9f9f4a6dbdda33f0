/*
 * Holds a numeric classification kind with an optional sub-command and applink flag, which are
 * used only when kind 4 is rendered as text.
 */
package U1;

public class Classification {
    public final int kind;
    public String subCommand;
    public boolean isApplink;

    public Classification(int kind) {
        this.kind = kind;
    }

    public Classification(int kind, String subCommand, boolean isApplink) {
        this.kind = kind;
        this.subCommand = subCommand;
        this.isApplink = isApplink;
    }

    @Override
    public String toString() {
        // Kind 4 with isApplink true and subCommand "open" gives "Applink(open)"; all other kinds
        // fall back to Object's default text.
        switch (kind) {
            case 4:
                String base = isApplink ? "Applink" : "Unclassified";
                return subCommand != null ? base + "(" + subCommand + ")" : base;
            default:
                return super.toString();
        }
    }
}
