/*
 * Stores a method header string through its setter and getter, while its generateCode returns a
 * ZCode whose text is empty.
 */
package ohos.aafwk.abilityjet.databinding.tool;

/**
 * Method
 *
 */
public class Method implements CompilerCode {
    private String methodHeader;

    /**
     * set method header
     *
     * @param header method header
     */
    public void setMethodHeader(String header) {
        this.methodHeader = header;
    }

    public String getMethodHeader() {
        return methodHeader;
    }

    @Override
    public ZCode generateCode() {
        return new ZCode("");
    }
}
