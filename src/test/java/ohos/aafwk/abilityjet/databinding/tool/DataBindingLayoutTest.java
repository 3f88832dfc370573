/*
 * Checks two things about layouts that break binddata rules. DataBindingLayout.readFromLayoutFile
 * returns null for each such layout. In a full run, a bad layout does not fail the run, and the
 * valid layouts next to it still get binding classes. Files are written and runs are started
 * through the helpers of GenerateJavaFromXmlEntranceTest.
 */
package ohos.aafwk.abilityjet.databinding.tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The binddata rules that DataBindingLayout checks, and a wrong layout skipped within a run
 */
public class DataBindingLayoutTest {
    /**
     * One well-formed variable declaration; putting it in twice makes the duplicate-variable case.
     */
    private static final String VARIABLE = "<variable name=\"user\" class=\"com.example.demo.User\"/>";

    /**
     * A component whose id and text binding both use the variable user from VARIABLE.
     */
    private static final String GREETING = "<Text ohos:id=\"$+id:greeting\" ohos:text=\"${user.name}\"/>";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Places binddata content first and the components after it, all inside a DirectionalLayout
     * root that declares the ohos namespace.
     */
    private static String layout(String binddata, String components) {
        return "<DirectionalLayout xmlns:ohos=\"http://schemas.huawei.com/res/ohos\"><binddata>" + binddata
            + "</binddata>" + components + "</DirectionalLayout>";
    }

    @Test
    public void skipsWrongLayoutAndGeneratesTheRest() throws IOException {
        File bad = temp.newFolder("bad");
        File good = temp.newFolder("good");
        File out = temp.newFolder("out");
        GenerateJavaFromXmlEntranceTest.write(bad, "bad_one.xml", layout(VARIABLE + VARIABLE, GREETING));
        GenerateJavaFromXmlEntranceTest.write(good, "good_one.xml", layout(VARIABLE, GREETING));

        // The run as a whole must still report success even though one layout folder holds a wrong
        // layout.
        assertTrue(GenerateJavaFromXmlEntranceTest.run("--target-src-path", out.getPath(), "--package-name",
            "com.example.demo", "--layout-path", bad.getPath(), "--layout-path", good.getPath()));

        assertTrue(new File(out, "com/example/demo/GoodOneBinding.java").isFile());
        // Going by the naming shown for good_one.xml, bad_one.xml would have given
        // BadOneBinding.java, so its absence shows the layout was skipped.
        assertFalse(new File(out, "com/example/demo/BadOneBinding.java").exists());
    }

    @Test
    public void rejectsLayoutsBreakingBinddataRules() throws IOException {
        // The cases in order are a repeated variable, a variable without class, type in place of
        // class, an import element, a component inside binddata, a nested binddata, and an id
        // starting with a digit.
        String[] wrongLayouts = {
            layout(VARIABLE + VARIABLE, GREETING),
            layout("<variable name=\"user\"/>", GREETING),
            layout("<variable name=\"user\" type=\"com.example.demo.User\"/>", GREETING),
            layout(VARIABLE + "<import class=\"com.example.demo.User\"/>", GREETING),
            layout(VARIABLE + "<Text/>", GREETING),
            layout(VARIABLE + "<binddata/>", GREETING),
            layout(VARIABLE, "<Text ohos:id=\"$+id:1greeting\" ohos:text=\"${user.name}\"/>")
        };
        for (String wrongLayout : wrongLayouts) {
            // The same file name is reused, so each pass overwrites the previous case.
            File file = GenerateJavaFromXmlEntranceTest.write(temp.getRoot(), "wrong_layout.xml", wrongLayout);
            // The layout text is the assertion message, so a failure shows which case was
            // accepted.
            assertNull(wrongLayout, DataBindingLayout.readFromLayoutFile(file.getPath()));
        }
    }
}
