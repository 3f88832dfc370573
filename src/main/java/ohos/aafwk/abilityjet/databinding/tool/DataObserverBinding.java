/*
 * Builds the Java source, as a ZCode, for one data observer. It is a DataObserver whose onChanged
 * pushes the new value into the bound component and into every merged component. The observer is
 * then attached to the lifecycle and registered on the data object's getter. getDataObserverByData
 * in DataBindingLayout fills in the data variable, component, attribute and type, and merges equal
 * bindings through addComponent and addComponentSet before generateCode runs. A conditional
 * expression such as user.vip?red:blue switches the observed type to Boolean and passes its two
 * branches to the setter.
 */
package ohos.aafwk.abilityjet.databinding.tool;

import java.util.HashSet;
import java.util.Set;

/**
 * The DataObserverBinding class is for Data Observer
 */
class DataObserverBinding extends Binding {
    private static final Log LOG = new Log(DataObserverBinding.class.toString());

    /**
     * Component variables of other bindings merged into this one; generateCode emits one setter
     * call for each, after the primary component's call.
     */
    private Set<String> otherComponentSet = new HashSet<>();

    /**
     * For plain data the setter gets value. For user.vip?red:blue it gets value ? red : blue, so
     * attribute text_color then gives .setTextColor(value ? red : blue);. Attributes outside the
     * switch return null.
     */
    private String getAttributeSetMethod(String attribute) {
        String method = null;
        String param = "value";
        if (isTrinomialOperation(getDataVariable())) {
            String subString = getDataVariable().replace(" ", "");
            int questionPos = subString.indexOf("?");
            int colonPos = subString.indexOf(":");
            // questionPos must be positive, so an expression that starts with ? keeps the plain
            // value argument.
            if (questionPos > 0) {
                param = "value ? " + subString.substring(questionPos + 1, colonPos)
                    + " : " + subString.substring(colonPos + 1);
            }
        }
        switch (attribute) {
            case "text_color": {
                method = ".setTextColor(" + param + ");";
                break;
            }
            case "text": {
                method = ".setText(" + param + ");";
                break;
            }
            case "text_size": {
                method = ".setTextSize(" + param + ");";
                break;
            }
            case "background_element": {
                method = ".setBackground(" + param + ");";
                break;
            }
            case "foreground_element": {
                method = ".setForeground(" + param + ");";
                break;
            }
            case "marked": {
                method = ".setChecked(" + param + ");";
                break;
            }
            case "progress": {
                method = ".setProgressValue(" + param + ");";
                break;
            }
            default: {
                LOG.debug("unsupported property " + attribute + " method get");
            }
        }
        return method;
    }

    /**
     * Builds the observer's field name from the data and the attribute. user.name with text_color
     * gives userNameTextColorObserver; only the first underscore of the attribute is split. A
     * conditional user.vip?red:blue gives userVipTriomalObserver whatever the attribute. Data with
     * no dot after its first character gives the literal null.
     */
    private String getDataObserverVariable(String bindingVariable) {
        String observerVariable = "null";

        String attributeName = getAttribute();

        int pos = bindingVariable.indexOf('.');
        if (pos <= 0) {
            return observerVariable;
        }
        if (isTrinomialOperation(bindingVariable)) {
            int questionPos = bindingVariable.indexOf('?');
            if (questionPos <= 0) {
                return observerVariable;
            }
            return StringUtil.lowerFirstLetter(bindingVariable.substring(0, pos))
                + StringUtil.upperFirstLetter(bindingVariable.substring(pos + 1, questionPos))
                + "TriomalObserver";
        }
        String preName;
        if (attributeName.contains("_")) {
            preName = StringUtil.upperFirstLetter(attributeName.substring(0,
                attributeName.indexOf('_'))) + StringUtil.upperFirstLetter(attributeName
                .substring(attributeName.indexOf('_') + 1));
        } else {
            preName = StringUtil.upperFirstLetter(attributeName);
        }
        return StringUtil.lowerFirstLetter(bindingVariable.substring(0, pos))
            + StringUtil.upperFirstLetter(bindingVariable.substring(pos + 1)) + preName
            + "Observer";
    }

    /**
     * Generate code by Binding
     *
     * @return ZCode
     */
    @Override
    public ZCode generateCode() {
        // For data user.name bound to text on component title, this emits a DataObserver<String>
        // named userNameTextObserver whose onChanged calls title.setText(value);. It then adds
        // userNameTextObserver.setLifecycle(getLifecycle()); and
        // user.getName().addObserver(userNameTextObserver, false);.
        String attributeType;
        if (isTrinomialOperation(getDataVariable())) {
            attributeType = "Boolean";
        } else {
            attributeType = getAttributeType();
        }
        String observerVariable = getDataObserverVariable(getDataVariable());

        ZCode code = new ZCode("DataObserver<"
            + attributeType + "> " + observerVariable + " = new DataObserver<"
            + attributeType + ">() {");
        ZCode observerCode = new ZCode("@Override").newLine("public void onChanged(" + attributeType
            + " value) {");
        // set method
        observerCode.tabLine(getComponentVariable() + getAttributeSetMethod(getAttribute()));

        otherComponentSet.forEach(item -> observerCode.tabLine(item + getAttributeSetMethod(getAttribute())));

        observerCode.newLine("}");

        code.tabLine(observerCode);

        code.newLine("};");

        code.newLine(observerVariable + ".setLifecycle(getLifecycle());");

        // add data listener
        String dataVariable = getDataVariable();
        if (dataVariable == null) {
            return code;
        }

        int pos = dataVariable.indexOf('.');

        String getData = "get";
        // For a conditional, the getter is named after the part between the dot and ?, so
        // user.vip?red:blue observes user.getVip().
        if (isTrinomialOperation(getDataVariable())) {
            int questionPos = dataVariable.indexOf('?');
            if (questionPos <= 0) {
                LOG.error("Triomal expression is illegal");
            }
            getData += StringUtil.upperFirstLetter(dataVariable.substring(pos + 1,
                questionPos)) + "()";
        } else {
            getData += StringUtil.upperFirstLetter(dataVariable.substring(pos + 1) + "()");
        }

        code.newLine(dataVariable.substring(0, pos + 1) + getData
            + ".addObserver(" + observerVariable + ", false);");
        return code;
    }

    /**
     * Add one component into the set.
     */
    public void addComponent(String component) {
        otherComponentSet.add(component);
    }

    /**
     * Add component set into the set
     *
     * @param componentSet The set of component variables
     */
    public void addComponentSet(Set<String> componentSet) {
        if (componentSet == null) {
            LOG.error("err in add ComponentSet is: componentSet is null");
            return;
        }
        otherComponentSet.addAll(componentSet);
    }

    /**
     * get component set
     *
     * @return Set<String>
     */
    public Set<String> getComponentSet() {
        return otherComponentSet;
    }

    /**
     * Equality comes only from Binding, so otherComponentSet plays no part in it. This lets
     * getDataObserverByData find and merge bindings that differ only in their components.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
