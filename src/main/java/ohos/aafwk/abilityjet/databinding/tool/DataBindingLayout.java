/*
 * Parses one layout XML file with SAX and collects its data binding declarations: variable and
 * import entries inside a binddata node, and component attributes whose values are ${...} or
 * $={...} expressions. readFromLayoutFile resets the shared static error and calls parse, which
 * derives the class name from the file name and then feeds the file to this handler. startElement
 * and endElement fill the variable set, the import set and the ordered list of binding targets. A
 * failed check records an error in the static err field, and the next startElement stops the parse
 * by throwing. After a successful parse, the getters regroup the binding targets per data variable
 * or per component for code generation.
 */
package ohos.aafwk.abilityjet.databinding.tool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The DataBindingLayout Class
 */
public class DataBindingLayout extends DefaultHandler {
    private static final Log LOG = new Log(DataBindingLayout.class.toString());

    private static final String DATA_NODE = "binddata";

    private static final String VARIABLE_NODE = "variable";

    private static final String IMPORT_NODE = "import";

    /**
     * Opening of a one-way binding value such as ${user.name}.
     */
    private static final String BIND_BEGIN = "${";

    /**
     * Opening of a two-way binding value such as $={user.name}; only these targets are returned by
     * getComponentWatcherByData.
     */
    private static final String BIND_TWOWAY_BEGIN = "$={";

    private static final String BIND_END = "}";

    private static final String COMPONENT_ID = "ohos:id";

    private static final String TEXT = "ohos:text";

    private static final String TEXT_SIZE = "ohos:text_size";

    private static final String TEXT_COLOR = "ohos:text_color";

    private static final String BACK_GROUND = "ohos:background_element";

    private static final String FORE_GROUND = "ohos:foreground_element";

    private static final String PROGRESS = "ohos:progress";

    private static final String CHECKED = "ohos:marked";

    private static final String BIND_NAME = "name";

    private static final String BIND_CLASS = "class";

    private static final String IMPORT_TYPE = "type";

    private static final String XML_SUFFIX = ".xml";

    private static final String POINT = ".";

    private static final String POINT_SPLIT = "\\.";

    private static final String QUESTION_SPLIT = "\\?";

    private static final String COLON_SPLIT = "\\:";

    private static final char LEFT_BRACE = '{';
    private static final char COLON = ':';

    private static final String XML_NAME_REGEX = "^[a-zA-Z_]\\w*";

    private static final String COMPONENT_ID_REGEX = "^[a-zA-Z_]\\w+";

    /**
     * A variable element must have exactly this many attributes, one named name and one named
     * class.
     */
    private static final int BIND_DATA_VARIABLE_COUNT = 2;

    private static final int ZERO_INDEX = 0;

    /**
     * Set when any binddata element starts; readFromLayoutFile returns null for a layout where it
     * stays false, even if its components carry binding expressions.
     */
    private boolean bindingFlag = false;

    /**
     * True between a binddata start tag and its end tag. It decides whether a variable element is
     * accepted and whether any other non-import element is rejected as a child.
     */
    private boolean inDataNode = false;

    /**
     * Binding targets in document order, one per bound attribute, so a component with several
     * bound attributes gives several entries.
     */
    private List<BindingTarget> bindingLists = new ArrayList<>();

    private Set<Variable> variableSet = new HashSet<>();

    private Set<ImportClass> importClassSet = new HashSet<>();

    private String className;

    /**
     * Static, so every instance shares it: readFromLayoutFile resets it before each parse, and
     * getError on any instance reports the latest value. Checks set it instead of throwing, and
     * startElement turns a non-OK value into a SAXException on the next element.
     */
    private static LayoutParseError err = LayoutParseError.ERROR_OK;

    /**
     * LayoutParseError LAYOUT PARSEERROR
     */
    public enum LayoutParseError {
        /**
         * no error
         */
        ERROR_OK,
        /**
         * variable property count is error
         */
        ERROR_VARIABLE_PROPERTY_COUNT,
        /**
         * variable property name should be corresponding with name or class
         */
        ERROR_VARIABLE_PROPERTY_NAME,
        /**
         * import property count is error
         */
        ERROR_IMPORT_PROPERTY_COUNT,
        /**
         * import property type invalid
         */
        ERROR_IMPORT_PROPERTY_CLASS,
        /**
         * variable can't has duplicate name
         */
        ERROR_DUPLICATE_NAME,
        /**
         * import can't has duplicate class
         */
        ERROR_DUPLICATE_CLASS,
        /**
         * data binding variable should be defined
         */
        ERROR_UNDEFINED_NAME,
        /**
         * only variable and import nodes can be in binddata node
         */
        ERROR_DATA_NODE,
        /**
         * parse error
         */
        ERROR_PARSE,
        /**
         * layout file name contain illegal char
         */
        ERROR_XML_FILE_NAME_INVALID,
        /**
         * component id or variable name contain illegal char
         */
        ERROR_XML_COMPONENT_ID_INVALID
    }

    /**
     * LayoutParseWarning LAYOUT PARSEWARNING
     */
    public enum LayoutParseWarning {
        /**
         * unused data binding variable
         */
        WARNING_UNUSED_VARIABLE
    }

    /**
     * Uses only the file name, not its directories. For a path ending in main_page.xml the result
     * is MainPage, which getClassName turns into MainPageBinding. A name made only of underscores
     * gives an empty string, which is logged and returned as it is.
     */
    private String getClassNameFromUrl(String url) {
        File file = new File(url);

        String fileName = file.getName();
        String result = generateClassName(fileName);

        if (!result.isEmpty()) {
            return StringUtil.upperFirstLetter(result);
        } else {
            LOG.info("layout file name only has _ please modify");
            return result;
        }
    }

    /**
     * Keeps the part before the first dot, then joins the non-empty underscore-separated pieces
     * with their first letters upper-cased, so a__b_c.xml gives ABC. The empty piece between the
     * two underscores is dropped. The name must contain a dot, since indexOf returns -1 otherwise
     * and substring throws.
     */
    private String generateClassName(String xmlName) {
        String subName = xmlName.substring(0, xmlName.indexOf('.'));

        String bindingFileName = "";

        // build the class name from the parts between underscores
        String[] subNames = subName.split("\\_");

        for (String sub : subNames) {
            if (!sub.isEmpty()) {
                bindingFileName += StringUtil.upperFirstLetter(sub);
            }
        }

        return bindingFileName;
    }

    /**
     * className is set before the file is read, so it exists even when parsing fails. Any IO, SAX
     * or configuration failure lands in the catch and sets err to ERROR_PARSE. This includes the
     * SAXException that startElement throws after a check has failed, so ERROR_PARSE replaces the
     * more specific code.
     */
    private void parse(String url) {
        SAXParserFactory sf = SAXParserFactory.newInstance();

        try {
            // Makes the parser reject any document that has a DOCTYPE declaration. A parser that
            // does not support this feature throws here, and the file then counts as a parse
            // error.
            sf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

            className = getClassNameFromUrl(url);

            SAXParser sp = sf.newSAXParser();
            File file = new File(url);
            sp.parse(file, this);
        } catch (IllegalArgumentException | IOException | SAXException | ParserConfigurationException e) {
            LOG.error("parse error, url is " + url);
            err = LayoutParseError.ERROR_PARSE;
        }
    }

    /**
     * Only trims the value, so it counts as two-way when it starts with $={ and ends with }. For
     * ${a.b} or any value that is not a binding it returns false.
     */
    private Boolean isTwoWayCheck(Attributes attributes, int attributeIndex) {
        String expression = attributes.getValue(attributeIndex).trim();
        Boolean isTwoWay = false;

        if ((expression.startsWith(BIND_BEGIN) || expression.startsWith(BIND_TWOWAY_BEGIN))
            && expression.endsWith(BIND_END)) {
            isTwoWay = expression.startsWith(BIND_TWOWAY_BEGIN);
        }
        return isTwoWay;
    }

    /**
     * Treats an expression as a conditional when splitting on ? and on : each yields exactly two
     * pieces, as for vip?red:blue. a?b?c:d gives three pieces on ? and fails. Because String.split
     * drops trailing empty pieces, vip?red: gives one piece on : and also fails.
     */
    private Boolean isTrinomialOperation(String expression) {
        if ((expression.split(QUESTION_SPLIT).length == 2) && (expression.split(COLON_SPLIT).length == 2)) {
            return true;
        }
        return false;
    }

    /**
     * All spaces are removed before the prefix check, so ${ user.name } yields user.name. The text
     * between the first { and the last } is kept when it splits on dots into exactly two pieces
     * (user.name) or passes the conditional check (a?b:c). A lone name, user.a.b, and anything
     * starting or ending with a dot give empty. A value without the binding prefix and suffix also
     * gives empty, through ofNullable on null.
     */
    private Optional<String> getBindingExpression(Attributes attributes, int attributeIndex) {
        String bindExpression = null;
        String expression = attributes.getValue(attributeIndex).trim().replace(" ", "");
        if ((expression.startsWith(BIND_BEGIN) || expression.startsWith(BIND_TWOWAY_BEGIN))
            && expression.endsWith(BIND_END)) {
            expression = expression.substring(expression.indexOf(LEFT_BRACE) + 1,
                expression.lastIndexOf(BIND_END));
            if (expression.startsWith(POINT) || expression.endsWith(POINT)) {
                return Optional.empty();
            }
            if ((expression.split(POINT_SPLIT).length == 2) || isTrinomialOperation(expression)) {
                bindExpression = expression;
            } else {
                return Optional.empty();
            }
        }
        return Optional.ofNullable(bindExpression);
    }

    /**
     * Skips attributes with no supported property type and values that are not usable expressions,
     * and needs a component id from the same element. For example, ohos:text="${user.name}" on a
     * Text element with id title becomes a target with data user.name, attribute text, type String
     * and class Text.
     */
    private void setBindingTarget(String componentId, String propertyType, String qName, Attributes attributes,
                                  int attributeIndex) {
        if (propertyType == null) {
            return;
        }
        Optional<String> bindExpression = getBindingExpression(attributes, attributeIndex);
        if (componentId != null && bindExpression.isPresent()) {
            boolean isTwoWay = isTwoWayCheck(attributes, attributeIndex);
            BindingTarget target = new BindingTarget();
            target.setData(bindExpression.get());
            target.setTwoWay(isTwoWay);
            target.setComponentClass(qName);
            target.setAttributeType(propertyType);
            String attQName = attributes.getQName(attributeIndex);
            if (attQName != null && attQName.length() > 0) {
                // Stores the attribute name without its namespace prefix, so ohos:text_color
                // becomes text_color, the key that DataObserverBinding maps to a setter.
                target.setAttribute(attQName.substring(attQName.indexOf(COLON) + 1));
            }
            // A NumberFormatException here is only logged; the target is still added below.
            try {
                target.setComponentId(componentId);
            } catch (NumberFormatException e) {
                LOG.error("number format error, component id is " + componentId);
            }
            bindingLists.add(target);
        }
    }

    /**
     * Works in two passes. The first records the component id and a property type for each
     * attribute index, and the second creates the targets, so the id is known even when ohos:id
     * comes after the bound attributes. An invalid id leaves the element with no targets and err
     * set, which ends the parse at the next element.
     */
    private void parseBindingTarget(String qName, Attributes attributes) {
        String componentId = null;
        String propertyType = null;
        final String integerType = "Integer";
        final String booleanType = "Boolean";
        final String colorType = "Color";
        final String elementType = "Element";
        final String stringType = "String";

        int count = attributes.getLength();
        String[] propertyTypes = new String[count];

        for (int i = 0; i < count; ++i) {
            // Maps each supported attribute to the value type used for its observer: text to
            // String, text_size and progress to Integer, the two element attributes to Element,
            // text_color to Color and marked to Boolean. Any other attribute gets null and
            // produces no target.
            switch (attributes.getQName(i)) {
                case COMPONENT_ID: {
                    String expression = attributes.getValue(i).trim();
                    try {
                        // Keeps the text after the first colon, so $+id:title yields title. With
                        // no colon, indexOf is -1 and the whole value is kept.
                        componentId = expression.substring(expression.indexOf(COLON) + 1);
                        if (checkComponentIdAndVariable(componentId) != LayoutParseError.ERROR_OK) {
                            return;
                        }
                    } catch (StringIndexOutOfBoundsException e) {
                        LOG.error("component id format error, component id expression: " + expression);
                    }
                    break;
                }
                case TEXT:
                    propertyType = stringType;
                    break;
                case TEXT_SIZE:
                case PROGRESS:
                    propertyType = integerType;
                    break;
                case FORE_GROUND:
                case BACK_GROUND:
                    propertyType = elementType;
                    break;
                case TEXT_COLOR:
                    propertyType = colorType;
                    break;
                case CHECKED:
                    propertyType = booleanType;
                    break;
                default:
                    propertyType = null;
                    break;
            }
            propertyTypes[i] = propertyType;
        }
        for (int i = 0; i < count; ++i) {
            setBindingTarget(componentId, propertyTypes[i], qName, attributes, i);
        }
    }

    /**
     * Compares names only, so a second variable with the same name but another class still counts
     * as a duplicate.
     */
    private boolean variableHasSameName(String name) {
        for (Variable data : variableSet) {
            if (data.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan that matches getName against the type value of the new import.
     */
    private boolean importedHasSameClass(String name) {
        for (ImportClass data : importClassSet) {
            if (data.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires exactly two attributes, name and class in either order, and the name must pass the
     * component id pattern and be new. A variable named user passes once; a second variable named
     * user sets ERROR_DUPLICATE_NAME. Every failure is also stored in the static err. On success
     * it returns err, which startElement has already checked is ERROR_OK.
     */
    private LayoutParseError checkVariable(Attributes attributes) {
        int count = attributes.getLength();
        if (count != BIND_DATA_VARIABLE_COUNT) {
            LOG.error("variable property count is incorrect: " + count + ". attributes QName: ");
            err = LayoutParseError.ERROR_VARIABLE_PROPERTY_COUNT;
            return err;
        } else {
            String variableProperty0 = attributes.getQName(0);
            String variableProperty1 = attributes.getQName(1);
            String namePropertyValue = null;

            if ((variableProperty0.equals(BIND_CLASS)) && (variableProperty1.equals(BIND_NAME))) {
                namePropertyValue = attributes.getValue(1);
            } else if ((variableProperty0.equals(BIND_NAME)) && (variableProperty1.equals(BIND_CLASS))) {
                namePropertyValue = attributes.getValue(0);
            } else {
                LOG.error("variable property name error: " + variableProperty0 + " " + variableProperty1);
                err = LayoutParseError.ERROR_VARIABLE_PROPERTY_NAME;
                return err;
            }

            // checkComponentIdAndVariable has already stored its code in err, so returning err
            // passes that code on.
            if (checkComponentIdAndVariable(namePropertyValue) != LayoutParseError.ERROR_OK) {
                return err;
            }

            if (variableHasSameName(namePropertyValue)) {
                err = LayoutParseError.ERROR_DUPLICATE_NAME;
            }
        }
        return err;
    }

    /**
     * Relies on checkVariable having validated exactly two attributes named name and class. The
     * Variable gets the name value first and the class value second, whichever order they appear
     * in.
     */
    private Variable parseBindingVariable(Attributes attributes) {
        String name0 = attributes.getQName(0);
        String value0 = attributes.getValue(0);
        String value1 = attributes.getValue(1);
        if (name0.equals(BIND_NAME)) {
            return new Variable(value0, value1);
        }
        return new Variable(value1, value0);
    }

    /**
     * Accepts exactly one attribute, and it must be named type. A duplicate type returns
     * ERROR_DUPLICATE_CLASS without touching err, so startElement skips it and parsing goes on. A
     * wrong count or attribute name sets err and stops the parse at the next element.
     */
    private LayoutParseError checkImportClass(Attributes attributes) {
        int count = attributes.getLength();
        if (count != 1) {
            LOG.error("import property count is incorrect: " + count + ". attributes QName: ");
            err = LayoutParseError.ERROR_IMPORT_PROPERTY_COUNT;
        } else {
            String name0 = attributes.getQName(0);

            if (name0.equals(IMPORT_TYPE)) {
                String value = attributes.getValue(0);
                if (importedHasSameClass(value)) {
                    LOG.error("import duplicate class: " + value);
                    return LayoutParseError.ERROR_DUPLICATE_CLASS;
                }
            } else {
                LOG.error("import property type error: " + name0);
                err = LayoutParseError.ERROR_IMPORT_PROPERTY_CLASS;
            }
        }
        return err;
    }

    private ImportClass parseImportClass(Attributes attributes) {
        String value = attributes.getValue(0);
        return new ImportClass(value);
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        LOG.debug("start to parse layout file");
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);

        // Checks made during earlier elements set err without throwing, and this is where the
        // parse is actually stopped. The logged number is the error's ordinal, since ERROR_OK is
        // the first constant.
        if ((attributes == null) || (qName == null) || (err != LayoutParseError.ERROR_OK)) {
            LOG.error("err in parse layout is: " + err.compareTo(LayoutParseError.ERROR_OK));
            throw new SAXException("Invalid layout file content");
        }

        // Imports are accepted both inside and outside binddata.
        if (qName.equals(IMPORT_NODE)) {
            LayoutParseError classImportCheck = checkImportClass(attributes);
            if (classImportCheck == LayoutParseError.ERROR_OK) {
                importClassSet.add(parseImportClass(attributes));
            } else if (classImportCheck != LayoutParseError.ERROR_DUPLICATE_CLASS) {
                return;
            }
        } else if (qName.equals(DATA_NODE)) {
            // Set before the nesting check, so a nested binddata still marks the layout as
            // binding, although the error then makes readFromLayoutFile return null.
            bindingFlag = true;
            if (inDataNode) {
                err = LayoutParseError.ERROR_DATA_NODE;
                LOG.error("binddata node can't be a child of binddata.");
                return;
            } else {
                inDataNode = true;
            }
        } else if (qName.equals(VARIABLE_NODE) && inDataNode) {
            if (checkVariable(attributes) != LayoutParseError.ERROR_OK) {
                return;
            } else {
                variableSet.add(parseBindingVariable(attributes));
            }
        } else {
            // Any element other than variable or import nested in binddata is an error.
            if (inDataNode) {
                err = LayoutParseError.ERROR_DATA_NODE;
                LOG.error("UI node can't be a child of binddata.");
                return;
            }
            parseBindingTarget(qName, attributes);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);

        // Once err is set, end tags are ignored so that the recorded error stays as it is.
        if ((qName == null) || (err != LayoutParseError.ERROR_OK)) {
            return;
        }
        if (qName.equals(DATA_NODE)) {
            if (!inDataNode) {
                err = LayoutParseError.ERROR_DATA_NODE;
                LOG.error("binddata node formate error: no binddata start node.");
                return;
            } else {
                inDataNode = false;
            }
        }
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        LOG.debug("finish parsing");
    }

    /**
     * Read the layout file and parse its data binding
     *
     * @param layoutPath The path of layout.
     * @return DataBindingLayout
     */
    public static DataBindingLayout readFromLayoutFile(String layoutPath) {
        // Returns null for a null path, for any parse or validation error, or for a layout without
        // a binddata node; otherwise it returns the populated instance.
        if (layoutPath == null) {
            LOG.error("err in read layout file is: layoutPath is null");
            return null;
        }
        DataBindingLayout binding = new DataBindingLayout();
        // err is static, so it must be reset before each parse; otherwise an error left from an
        // earlier file would stop this one at its first element.
        err = LayoutParseError.ERROR_OK;
        binding.parse(layoutPath);
        if (err != LayoutParseError.ERROR_OK) {
            LOG.error("Fail to parse xml file: " + layoutPath);
            return null;
        }
        if (binding.isBinding()) {
            return binding;
        } else {
            LOG.info("This layout does not hava databinding: " + layoutPath);
            return null;
        }
    }

    /**
     * Get the data variable set
     *
     * @return Set<Variable>
     */
    public Set<Variable> getDataVariableSet() {
        return variableSet;
    }

    /**
     * Get the import class set
     *
     * @return Set<ImportClass>
     */
    public Set<ImportClass> getImportClassSet() {
        return importClassSet;
    }

    /**
     * Get the data observer binding by data
     *
     * @param variable The data variable
     * @return Set<DataObserverBinding>
     */
    public Set<DataObserverBinding> getDataObserverByData(Variable variable) {
        // Selects targets whose data begins with the variable's name before the first dot:
        // variable user matches user.name and user.vip?red:blue. Targets without a dot, such as
        // a?b:c, are skipped. Bindings that are equal under Binding.equals are merged into one
        // observer.
        if (variable == null) {
            LOG.error("err in get DataObserverBinding is: variable is null");
            return null;
        }
        Set<DataObserverBinding> result = new HashSet<>();

        for (BindingTarget target : bindingLists) {
            int pos = target.getData().indexOf(POINT);
            if (pos < 0) {
                continue;
            }
            if ((variable.getName() != null) && variable.getName().equals(target
                .getData().substring(0, pos))) {
                DataObserverBinding binding = new DataObserverBinding();
                binding.setDataVariable(target.getData());
                String componentVariable = StringUtil.lowerFirstLetter(target.getComponentId());
                binding.setComponentVariable(componentVariable);
                binding.setAttributeType(target.getAttributeType());
                binding.setAttribute(target.getAttribute());
                // A HashSet keeps the existing element when add finds an equal one. So the stored
                // binding's component and extra components are copied into the new binding, the
                // old one is removed and the new one added. The result is one binding that updates
                // every merged component.
                if (!result.add(binding)) {
                    result.forEach(item -> {
                        if (item.equals(binding)) {
                            binding.addComponent(item.getComponentVariable());
                            binding.addComponentSet(item.getComponentSet());
                        }
                    });
                    result.remove(binding);
                    result.add(binding);
                }
            }
        }
        return result;
    }

    /**
     * Get the component watcher binding by data
     *
     * @param variable The dataVariable
     * @return List<ComponentWatcherBinding>
     */
    public List<ComponentWatcherBinding> getComponentWatcherByData(Variable variable) {
        // Uses the same prefix match as getDataObserverByData but keeps only two-way targets, with
        // no merging: each target gives its own entry, in document order.
        if (variable == null) {
            LOG.error("err in get TextWatcher is: variable is null");
            return null;
        }
        List<ComponentWatcherBinding> result = new ArrayList<>();

        for (BindingTarget target : bindingLists) {
            int pos = target.getData().indexOf(POINT);
            if (pos < 0) {
                continue;
            }
            if ((variable.getName() != null) && variable.getName().equals(target
                .getData().substring(0, pos)) && target.isTwoWayBind()) {
                ComponentWatcherBinding binding = new ComponentWatcherBinding();
                binding.setDataVariable(target.getData());
                String componentVariable = StringUtil.lowerFirstLetter(target.getComponentId());
                binding.setComponentVariable(componentVariable);
                binding.setAttributeType(target.getAttributeType());
                binding.setAttribute(target.getAttribute());
                binding.setComponentClass(target.getComponentClass());
                result.add(binding);
            }
        }
        return result;
    }

    /**
     * To see whether the layout is binding.
     *
     * @return boolean
     */
    public boolean isBinding() {
        return bindingFlag;
    }

    /**
     * Get the error from parse layout
     *
     * @return LayoutParseError
     */
    public LayoutParseError getError() {
        return err;
    }

    /**
     * BindingComponent class with component id/class/class type
     */
    public static class BindingComponent {
        String componentId;
        String componentClass;
        String propertyType;

        BindingComponent(String componentClass, String componentId, String propertyType) {
            this.componentId = componentId;
            this.componentClass = componentClass;
            this.propertyType = propertyType;
        }

        /**
         * Get Variable name
         *
         * @return String
         */
        public String getVariableName() {
            return StringUtil.lowerFirstLetter(componentId);
        }

        /**
         * Get component id
         *
         * @return String
         */
        public String getComponentId() {
            return componentId;
        }

        /**
         * Get component class
         *
         * @return String
         */
        public String getComponentClass() {
            return componentClass;
        }

        /**
         * Get component property type
         *
         * @return String
         */
        public String getComponentPropertyType() {
            return propertyType;
        }

        /**
         * Get variable
         *
         * @return Variable
         */
        public Variable getVariable() {
            return new Variable(getVariableName(), componentClass);
        }

        /**
         * Ignores propertyType, so one component bound through several attributes compares equal
         * whatever the types.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (this == obj) {
                return true;
            }

            if (obj instanceof BindingComponent) {
                BindingComponent object = (BindingComponent) obj;
                return componentId.equals(object.componentId) && componentClass
                    .equals(object.componentClass);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses only the id and the class, like equals, so equal components always get equal
            // hash codes.
            return componentId.length() + componentClass.hashCode();
        }
    }

    /**
     * Get component from binding target
     *
     * @return Set<BindingComponent>
     */
    public Set<BindingComponent> getComponentsFromBindingTarget() {
        // Collapses the targets to one entry per component id and class. HashSet.add keeps the
        // first equal element, so the property type of the component's first bound attribute in
        // document order is the one kept.
        Set<BindingComponent> componentSet = new HashSet<>();

        bindingLists.forEach(item -> componentSet.add(new BindingComponent(item.getComponentClass(),
            item
                .getComponentId(), item.getAttributeType())));
        return componentSet;
    }

    /**
     * Get the class name
     *
     * @return String
     */
    public String getClassName() {
        return className + "Binding";
    }

    /**
     * Get all the variables
     *
     * @return Set<Variable>
     */
    public Set<Variable> getAllVariables() {
        // Combines the declared variables with one variable per bound component, named from the id
        // with its first letter lowered and typed by the component class.
        Set<Variable> allVariables = new HashSet<Variable>(variableSet);
        Set<BindingComponent> componentSet = getComponentsFromBindingTarget();
        for (BindingComponent component : componentSet) {
            allVariables.add(component.getVariable());
        }
        return allVariables;
    }

    /**
     * Get all the property type
     *
     * @return Set<String>
     */
    public Set<String> getAllPropertyType() {
        Set<String> allProperty = new HashSet<>();

        // Distinct property types of all targets, for example String and Integer for a layout that
        // binds text and progress.
        bindingLists.forEach(item -> allProperty.add(item.getAttributeType()));
        return allProperty;
    }

    /**
     * Get all the component class
     *
     * @return Set<String>
     */
    public Set<String> getAllComponentClass() {
        Set<String> allComponentClass = new HashSet<>();

        Set<BindingComponent> componentSet = getComponentsFromBindingTarget();
        for (BindingComponent component : componentSet) {
            allComponentClass.add(component.getComponentClass());
        }
        return allComponentClass;
    }

    /**
     * matches needs the whole string to fit: a letter or underscore followed by at least one word
     * character. So title and _a pass, while a single character such as x fails, as does my-id. A
     * failure also sets the static err.
     */
    private LayoutParseError checkComponentIdAndVariable(String variable) {
        // check the component id and variable name
        if (variable.matches(COMPONENT_ID_REGEX)) {
            return LayoutParseError.ERROR_OK;
        }
        LOG.error("component Id or data variable  : " + variable);
        err = LayoutParseError.ERROR_XML_COMPONENT_ID_INVALID;
        return err;
    }
}
