/*
 * Writes the generated data-binding Java file for one layout. The constructor fixes the output
 * path as the out directory plus the layout's class name with ".java". writeCode feeds the
 * layout's imports, variables and methods into a DataBindingClass, then renders it and writes it
 * as UTF-8. All additions must happen before generateCode, because rendering reads the lists as
 * they stand at that moment.
 */
package ohos.aafwk.abilityjet.databinding.tool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class DataBindingClassWriter {
    private static final Log LOG = new Log(DataBindingClassWriter.class.toString());
    private DataBindingClass databindingClass;
    private DataBindingLayout bindingLayout;
    private String targetFileName;
    private String appPackageName;
    private static final String RESOURCE_TABLE_SUFFIX = ".ResourceTable";

    DataBindingClassWriter(String appPackageName, String outDirectory, DataBindingLayout bindingLayout) {
        this.bindingLayout = bindingLayout;
        this.appPackageName = appPackageName;
        databindingClass = new DataBindingClass(appPackageName, bindingLayout.getClassName());
        targetFileName = outDirectory + "/" + bindingLayout.getClassName() + ".java";
    }

    /**
     * writeCode: write code for DataBinding
     *
     * @throws IOException IOException
     */
    public void writeCode() throws IOException {
        File targetFile = new File(targetFileName);
        // createNewFile returns false when the file already exists; that case is only logged,
        // because the FileOutputStream below truncates the old contents.
        if (!targetFile.createNewFile()) {
            LOG.debug("This file " + targetFile.getName() + " is already existed, will be overwritten.");
        }
        try (FileOutputStream fileStream = new FileOutputStream(targetFile);
             OutputStreamWriter streamWriter = new OutputStreamWriter(fileStream, "UTF-8")) {
            // The fixed imports are added first, so DataBinding, DataObserver, ComponentContainer
            // and the app's ResourceTable come before the layout-specific imports in the generated
            // file.
            databindingClass.addImport("ohos.aafwk.abilityjet.databinding.DataBinding");
            databindingClass.addImport("ohos.aafwk.abilityjet.activedata.DataObserver");
            databindingClass.addImport("ohos.agp.components.ComponentContainer");
            databindingClass.addImport(appPackageName + RESOURCE_TABLE_SUFFIX);
            Set<String> attributeTypeSet = bindingLayout.getAllPropertyType();
            attributeTypeSet.forEach(item -> databindingClass.addImportByAttributeType(item));
            bindingLayout.getImportClassSet().forEach(item -> databindingClass.addImport(item.getName()));
            Set<String> componentClassImport = bindingLayout.getAllComponentClass();
            componentClassImport.forEach(item -> databindingClass.addImportByComponents(item));
            Set<Variable> variableList = bindingLayout.getAllVariables();
            variableList.forEach(item -> databindingClass.addVariable(item));
            List<Method> methodList = generateMethods();
            methodList.forEach(item -> databindingClass.addMethod(item));
            ZCode code = databindingClass.generateCode();
            streamWriter.write(code.generateCode());
            streamWriter.flush();
        }
    }

    /**
     * Adds the initComponent method first and then one setter for each data variable, in the set's
     * iteration order; a null from the builder is added to the list here and dropped later by
     * addMethod.
     */
    private List<Method> generateMethods() {
        List<Method> methodList = new ArrayList<Method>();
        Set<Variable> dataSet = bindingLayout.getDataVariableSet();
        Method initComponentMethod = new DataBindingClass.MethodBuilder().setType("initComponent").setBinding(
                bindingLayout).build();
        methodList.add(initComponentMethod);
        dataSet.forEach(item -> {
            Method setVariableMethod = new DataBindingClass.MethodBuilder().setType("setVariable").setBinding(
                    bindingLayout).setVariable(item).build();
            methodList.add(setVariableMethod);
        });
        return methodList;
    }
}
