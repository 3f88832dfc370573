/*
 * Describes a field by name and type and renders it as a private declaration; new
 * Variable("title", "Text") gives "private Text title;".
 */
package ohos.aafwk.abilityjet.databinding.tool;

public class Variable implements CompilerCode {
    private String name;
    private String className;

    Variable(String name, String className) {
        this.name = name;
        this.className = className;
    }

    public String getType() {
        return className;
    }

    public String getName() {
        return name;
    }

    @Override
    public ZCode generateCode() {
        return new ZCode("private " + className + " " + name + ";");
    }
}
