/*
 * Models one generated data-binding class and renders it as Java source: a header comment, the
 * package, the collected imports, and then a class extending DataBinding with its fields and
 * methods. Imports, variables and methods accumulate in lists through the add methods, which
 * ignore null, and generateCode emits them in the order they were added. InitComponentMethod and
 * SetVariableMethod render the two kinds of method. MethodBuilder chooses between them and returns
 * null when its inputs are incomplete, so addMethod drops that result.
 */
package ohos.aafwk.abilityjet.databinding.tool;

import java.util.ArrayList;
import java.util.List;

public class DataBindingClass implements CompilerCode {
    private static final Log LOG = new Log(DataBindingClass.class.toString());
    private String packageName;
    private String className;
    private List<Variable> variables = new ArrayList<Variable>();
    private List<Method> methods = new ArrayList<Method>();
    private List<String> imports = new ArrayList<String>();

    DataBindingClass(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    /**
     * generateCode: generate code for DataBinding
     *
     * @return class of DataBinding
     */
    @Override
    public ZCode generateCode() {
        ZCode code = new ZCode("/**").newLine(" * Automatically generated file. DO NOT MODIFY").newLine(" */");
        code.newLine("");
        code.newLine("package " + packageName + ";");
        code.newLine("");
        imports.forEach(item -> code.newLine("import " + item + ";"));
        code.newLine("");
        LOG.info("DataBiding Java File Name: " + className);
        code.newLine("public class " + className + " extends DataBinding {");
        variables.forEach(item -> code.tabLine(item.generateCode()));
        // A blank line before each method separates it from the fields and from the previous
        // method.
        methods.forEach((item) -> {
            code.newLine("");
            code.tabLine(item.generateCode());
        });
        code.newLine("}");
        return code;
    }

    public void addVariable(Variable variable) {
        if (variable == null) {
            return;
        }
        variables.add(variable);
    }

    public void addMethod(Method method) {
        if (method == null) {
            return;
        }
        methods.add(method);
    }

    public void addImport(String impt) {
        if (impt == null) {
            return;
        }
        imports.add(impt);
    }

    /**
     * Maps a component class name to its ohos.agp.components import; a name outside the eight
     * listed, such as a custom class, adds nothing.
     */
    public void addImportByComponents(String componentClass) {
        if (componentClass == null) {
            return;
        }
        switch (componentClass) {
            case "Button":
                addImport("ohos.agp.components.Button");
                break;
            case "Image":
                addImport("ohos.agp.components.Image");
                break;
            case "Text":
                addImport("ohos.agp.components.Text");
                break;
            case "TextField":
                addImport("ohos.agp.components.TextField");
                break;
            case "Clock":
                addImport("ohos.agp.components.Clock");
                break;
            case "Checkbox":
                addImport("ohos.agp.components.Checkbox");
                break;
            case "Slider":
                addImport("ohos.agp.components.Slider");
                break;
            case "ScrollView":
                addImport("ohos.agp.components.ScrollView");
                break;
            default:
                break;
        }
    }

    /**
     * AttributeType:different AttributeType for imports
     *
     * @param attributeType AttributeType
     */
    public void addImportByAttributeType(String attributeType) {
        if (attributeType == null) {
            return;
        }
        // Only Color and Element need an import; other types, such as String or int, fall through
        // without one.
        switch (attributeType) {
            case "Color":
                addImport("ohos.agp.utils.Color");
                break;
            case "Element":
                addImport("ohos.agp.components.element.Element");
                break;
            default:
                break;
        }
    }

    /**
     * Renders initComponent, which looks up every component that the layout binds and stores it in
     * that component's generated field.
     */
    static class InitComponentMethod extends Method {
        private DataBindingLayout bindingLayout;

        InitComponentMethod(DataBindingLayout bindingLayout) {
            this.bindingLayout = bindingLayout;
            setMethodHeader("public void initComponent(ComponentContainer componentContainer)");
        }

        @Override
        public ZCode generateCode() {
            ZCode code = new ZCode("@Override").newLine(getMethodHeader() + " {");
            // The generated guard throws a RuntimeException for a null container, since null
            // instanceof any type is false.
            code.tabLine(new ZCode("if ((componentContainer == null) || !(componentContainer" +
                    " instanceof ComponentContainer)) {").tabLine("throw new RuntimeException(\"componentContainer" +
                    " is null or is not instanceof ComponentContainer\");").newLine("}"));
            for (DataBindingLayout.BindingComponent component : bindingLayout.getComponentsFromBindingTarget()) {
                // For variable "text1", class "Text" and id "title", this emits "text1 =
                // (Text)componentContainer.findComponentById(ResourceTable.Id_title);" and then a
                // null check that throws with text1 in the message, so an id that is missing at
                // run time fails at once.
                code.tabLine(component.getVariableName() + " = (" + component.getComponentClass() + ")" +
                        "componentContainer.findComponentById(ResourceTable.Id_" + component.getComponentId() + ");");
                code.tabLine(new ZCode("if (" + component.getVariableName() + " == null) {")
                        .tabLine("throw new RuntimeException(\"can't find the component " +
                                component.getVariableName() + "\");").newLine("}"));
            }
            code.newLine("}");
            return code;
        }
    }

    /**
     * Renders the setter for one data variable: for a variable named "user" of type "User", the
     * header is "public void setUser(User arg)". The body stores arg in the field and then appends
     * the code of every data observer and component watcher that the layout links to that
     * variable, so registration is emitted into each call of the setter.
     */
    static class SetVariableMethod extends Method {
        private DataBindingLayout bindingLayout;
        private Variable data;

        SetVariableMethod(DataBindingLayout bindingLayout, Variable data) {
            this.bindingLayout = bindingLayout;
            this.data = data;
            setMethodHeader("public void set" + StringUtil.upperFirstLetter(data.getName()) + "(" + data.getType() +
                    " arg)");
        }

        /**
         * Method for generating code
         *
         * @return ZCode
         */
        @Override
        public ZCode generateCode() {
            ZCode code = new ZCode(getMethodHeader() + " {");

            // The assignment must come first because the watcher code emitted below reads the data
            // through this field, as in user.getName().
            code.tabLine(data.getName() + " = arg;");
            for (DataObserverBinding bindingDataObserver : bindingLayout.getDataObserverByData(data)) {
                code.tabLine(bindingDataObserver.generateCode());
            }
            for (ComponentWatcherBinding bindingComponentWatcher : bindingLayout.getComponentWatcherByData(data)) {
                code.tabLine(bindingComponentWatcher.generateCode());
            }
            code.newLine("}");

            return code;
        }
    }

    /**
     * Fluent builder: set the type and the layout, and for "setVariable" also the variable, before
     * calling build.
     */
    public static class MethodBuilder {
        private DataBindingLayout databinding;
        private Variable data;
        private String methodType;

        public MethodBuilder setType(String type) {
            methodType = type;
            return this;
        }

        public MethodBuilder setBinding(DataBindingLayout binding) {
            databinding = binding;
            return this;
        }

        public MethodBuilder setVariable(Variable data) {
            this.data = data;
            return this;
        }

        /**
         * Returns null for a missing or unknown type, or when a type lacks what it needs:
         * "initComponent" needs only the layout, while "setVariable" needs both the layout and the
         * variable.
         */
        public Method build() {
            if (methodType == null) {
                return null;
            }
            switch (methodType) {
                case "initComponent":
                    if (databinding == null) {
                        return null;
                    }
                    return new InitComponentMethod(databinding);
                case "setVariable":
                    if (data == null || databinding == null) {
                        return null;
                    }
                    return new SetVariableMethod(databinding, data);
                default:
                    return null;
            }
        }
    }
}
