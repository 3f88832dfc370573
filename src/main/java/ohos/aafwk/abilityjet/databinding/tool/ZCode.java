/*
 * Builds generated source text as a tree in which each node has optional text plus an ordered list
 * of child lines and inline appends. newLine adds a child at the parent's indent, tabLine one
 * level deeper, and app joins code onto the current line after a glue string. generateCode walks
 * the tree from indent 0, and indent strings come from a static cache shared by all instances.
 */
package ohos.aafwk.abilityjet.databinding.tool;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * ZCode
 *
 */
public class ZCode {
    private static final String LINE_SEPARATOR = System.lineSeparator();

    private static BitSet cachedIndentBit = new BitSet();
    private static ArrayList<String> indentCache = new ArrayList<>();

    private String value;
    private ArrayList<Object> nodes = new ArrayList<>();
    private boolean isSameIndent = false;

    static class Appendix {
        private String glue;
        private ZCode code;

        Appendix(String glue, ZCode code) {
            this.glue = glue;
            this.code = code;
        }
    }

    ZCode(String src) {
        this.value = src;
    }

    /**
     * Returns n levels of four spaces; the bit marks which slots are filled, because slots below n
     * are padded with empty strings that must still be built on first use.
     */
    private static String indent(int n) {
        if (cachedIndentBit.get(n)) {
            return indentCache.get(n);
        }
        cachedIndentBit.set(n, true);
        while (indentCache.size() <= n) {
            indentCache.add("");
        }

        final String singleTab = "    ";
        StringBuilder tabStr = new StringBuilder();
        for (int i = 0; i < n; i++) {
            tabStr.append(singleTab);
        }
        indentCache.set(n, tabStr.toString());
        return tabStr.toString();
    }

    /**
     * A code with empty text still counts, since only a null value with no nodes is skipped.
     */
    private boolean isNull(ZCode code) {
        return code == null || (code.nodes.isEmpty() && code.value == null);
    }

    public ZCode newLine(ZCode code) {
        if (isNull(code)) {
            return this;
        }

        nodes.add(code);
        // The flag is set on the child itself and read when the parent renders it.
        code.isSameIndent = true;
        return this;
    }

    public ZCode newLine(String str) {
        return newLine(new ZCode(str));
    }

    public ZCode tabLine(ZCode code) {
        if (isNull(code)) {
            return this;
        }

        nodes.add(code);
        return this;
    }

    public ZCode tabLine(String str) {
        return tabLine(new ZCode(str));
    }

    public ZCode app(String str) {
        return app("", new ZCode(str));
    }

    /**
     * Appends text.
     *
     * @param glue string type: glue
     * @param code code to be appended
     *
     * @return this code
     */
    public ZCode app(String glue, ZCode code) {
        if (isNull(code)) {
            return this;
        }
        nodes.add(new Appendix(glue, code));
        return this;
    }

    /**
     * Method: toStringBuilder, appends the formatted code to the builder
     *
     * @param n input for int type
     * @param sb input for StringBuilder type
     */
    public void toStringBuilder(int n, StringBuilder sb) {
        if (value != null) {
            sb.append(value);
        }

        // Without own text, a first child line is written with no leading break or indent; with
        // text or a leading append it starts on a new line. For new ZCode("class A
        // {").tabLine("int x;").newLine("}") the output is "class A {", then "    int x;", then
        // "}" on separate lines.
        boolean newLineFirstNode = (value != null) || (!nodes.isEmpty() && nodes.get(0) instanceof Appendix);

        boolean addedChild = false;
        for (Object obj : nodes) {
            if (obj instanceof Appendix) {
                Appendix ap = (Appendix) obj;
                sb.append(ap.glue);
                ap.code.toStringBuilder(n, sb);
            }

            if (obj instanceof ZCode) {
                ZCode code = (ZCode) obj;
                int childTab = n + (code.isSameIndent ? 0 : 1);

                if (addedChild || newLineFirstNode) {
                    sb.append(LINE_SEPARATOR);
                    sb.append(indent(childTab));
                }
                code.toStringBuilder(childTab, sb);
                addedChild = true;
            }
        }
    }

    /**
     * Method: GenerateCode, Generate Code
     *
     * @return method code return format string type
     */
    public String generateCode() {
        StringBuilder sb = new StringBuilder();
        toStringBuilder(0, sb);
        return sb.toString();
    }
}
