package ohos.aafwk.abilityjet.databinding.tool;

/**
 * Base binding between a data expression and a component attribute. Equality and hash use only
 * dataVariable and attribute, so two bindings differing only in component or type count as the
 * same.
 */
class Binding implements CompilerCode {
    private String dataVariable;
    private String componentVariable;
    private String attribute;
    private String attributeType;

    public void setDataVariable(String data) {
        dataVariable = data;
    }

    public String getDataVariable() {
        return dataVariable;
    }

    public void setComponentVariable(String component) {
        componentVariable = component;
    }

    public String getComponentVariable() {
        return componentVariable;
    }

    public void setAttribute(String attr) {
        attribute = attr;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttributeType(String type) {
        attributeType = type;
    }

    public String getAttributeType() {
        return attributeType;
    }

    /**
     * Method for judging whether a string is a trinomial expression
     *
     * @param expression string of expression
     * @return boolean value of whether a string is a trinomial expression
     */
    public Boolean isTrinomialOperation(String expression) {
        // A "flag ? a : b" expression splits into two parts on '?' and two parts on ':'. A nested
        // ternary gives more parts and returns false.
        return ((expression.split("\\?").length == 2) && (expression.split("\\:").length == 2));
    }

    /**
     * Method for generating code
     *
     * @return ZCode
     */
    @Override
    public ZCode generateCode() {
        // The base class emits an empty block. Subclasses supply the real code.
        return new ZCode("");
    }

    /**
     * Method for judging whether two objects are equal
     */
    @Override
    public boolean equals(Object obj) {
        // A binding with a null attribute never equals anything, not even itself.
        if (obj == null || attribute == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (dataVariable == null) {
            return false;
        }
        if (obj instanceof Binding) {
            Binding target = (Binding) obj;
            return dataVariable.equals(target.dataVariable) && attribute.equals(target.attribute);
        }
        return false;
    }

    /**
     * Method for getting an object's hash value
     */
    @Override
    public int hashCode() {
        if (dataVariable == null || attribute == null) {
            return 0;
        }
        // Null fields give 0, which matches equals treating such bindings as unequal.
        return dataVariable.hashCode() + attribute.hashCode();
    }
}
