/*
 * Holds one class name and renders it as a single import statement, so "a.b.C" becomes "import
 * a.b.C;".
 */
package ohos.aafwk.abilityjet.databinding.tool;

public class ImportClass implements CompilerCode {
    private String classImported;

    ImportClass(String classImported) {
        this.classImported = classImported;
    }

    public String getName() {
        return classImported;
    }

    @Override
    public ZCode generateCode() {
        return new ZCode("import " + classImported + ";");
    }
}
