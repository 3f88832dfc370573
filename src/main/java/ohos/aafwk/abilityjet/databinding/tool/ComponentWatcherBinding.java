/*
 * Produces generated Java that registers an observer on a component, so that changes on the
 * component are written back into the bound data field. It picks the observer interface from the
 * component class and the callback signature from the attribute name. It then builds an anonymous
 * listener whose callback stores the new value unless the data already equals it. When the data
 * expression, component class or attribute is unsupported, generateCode returns null instead of
 * code.
 */
package ohos.aafwk.abilityjet.databinding.tool;

/**
 * ComponentWatcherBinding: child-class for Binding
 */
class ComponentWatcherBinding extends Binding {
    private static final Log LOG = new Log(ComponentWatcherBinding.class.toString());
    /**
     * Must be set before generateCode, because a switch on a null string throws
     * NullPointerException; it takes no part in equals or hashCode, which compare only the data
     * variable and attribute.
     */
    String componentClass;

    private String getComponentWatcherName(String componentClass) {
        String componentWatcherName = null;
        switch (componentClass) {
            case "Slider":
                componentWatcherName = "BarObserver";
                break;
            case "Text":
            case "TextField":
                componentWatcherName = "TextObserver";
                break;
            default:
                LOG.debug("component " + componentClass + "is not support add watcher");
        }
        return componentWatcherName;
    }

    private String getObserverCallName(String attributeName) {
        String methodName = null;
        // The keys are capitalised because generateCode upper-cases the attribute's first letter
        // before this lookup, so "text" matches "Text".
        switch (attributeName) {
            case "Progress":
                methodName = "public void onBarChanged(int before, int value, int count)";
                break;
            case "Text":
                methodName = "public void onTextUpdated(String value, int var1, int var3, int var4)";
                break;
            default:
                LOG.debug("component attribute " + attributeName + "has no callback method");
        }
        return methodName;
    }

    /**
     * generateCode: generate code for componentObserver
     *
     * @return java code of add componentObserver
     */
    @Override
    public ZCode generateCode() {
        ZCode code = null;
        String dataVariable = getDataVariable();
        if (dataVariable == null) {
            return code;
        }
        String componentName = getComponentClass();
        String componentWatcher = getComponentWatcherName(componentName);
        if (componentWatcher == null) {
            return code;
        }
        String attributeName = StringUtil.upperFirstLetter(this.getAttribute());
        String callBackName = getObserverCallName(attributeName);
        if (callBackName == null) {
            return code;
        }
        // Trace: with data "user.name", pos is 4, getData is "getName()" and the prefix "user."
        // yields "user.getName()". With component variable "text1", class "Text" and attribute
        // "text", the output starts "text1.addTextObserver(new Text.TextObserver() {" and
        // overrides onTextUpdated. A data expression with no dot yields null.
        int pos = dataVariable.indexOf('.');
        if (pos == -1) {
            return code;
        }
        String getData = "get" + StringUtil.upperFirstLetter(dataVariable.substring(pos + 1)) + "()";
        code = new ZCode(getComponentVariable() + ".add" + componentWatcher + "(new " + componentName + "."
                + componentWatcher + "() {");
        ZCode componentWatcherCode = new ZCode("@Override").newLine(callBackName + " {");
        // The generated early return means that a value equal to the current data is not set
        // again.
        componentWatcherCode.tabLine(new ZCode("if (" + dataVariable.substring(0, pos + 1) + getData
                + ".getData().equals(value)) {").tabLine("return;").newLine("}"));
        componentWatcherCode.tabLine(dataVariable.substring(0, pos + 1) + getData + ".setData(value);");
        componentWatcherCode.newLine("}");
        code.tabLine(componentWatcherCode);
        code.newLine("});");
        return code;
    }

    public void setComponentClass(String componentClass) {
        this.componentClass = componentClass;
    }

    public String getComponentClass() {
        return componentClass;
    }

    /**
     * Method for judging whether two objects are equal
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * Method for getting an object's hash value
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
