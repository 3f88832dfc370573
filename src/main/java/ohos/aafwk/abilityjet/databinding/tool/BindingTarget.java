/*
 * Plain mutable holder describing one bound component attribute: the data expression it reads,
 * whether the binding is two-way, and the component's class, id, attribute and attribute type;
 * each field is set and read through its own accessor and stays null until set.
 */
package ohos.aafwk.abilityjet.databinding.tool;

public class BindingTarget {
    private String data;
    /**
     * Defaults to false, so a target is one-way unless setTwoWay(true) is called.
     */
    private boolean isTwoWay = false;
    private String componentClass;
    private String componentId;
    private String attributeType;
    private String attribute;

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setTwoWay(boolean isTwoWay) {
        this.isTwoWay = isTwoWay;
    }

    public boolean isTwoWayBind() {
        return isTwoWay;
    }

    public void setComponentClass(String componentClass) {
        this.componentClass = componentClass;
    }

    public String getComponentClass() {
        return componentClass;
    }

    public void setComponentId(String id) {
        this.componentId = id;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setAttributeType(String attributeType) {
        this.attributeType = attributeType;
    }

    public String getAttributeType() {
        return attributeType;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getAttribute() {
        return attribute;
    }
}
