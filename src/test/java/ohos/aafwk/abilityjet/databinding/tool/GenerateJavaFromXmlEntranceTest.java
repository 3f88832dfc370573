/*
 * Drives the generator the way a command line run does, then checks which binding files are
 * written and what lines they hold. Each run builds a new Utility and passes it through parsing,
 * verification and generation in that order. The output folder and layout folders come from a
 * JUnit temporary folder. The tests cover layouts with and without binddata, wrong options that
 * must stop a run before anything is written, and reading the package name from a manifest.
 */
package ohos.aafwk.abilityjet.databinding.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the tool as GenerateJavaFromXmlEntrance.main joins its parts
 */
public class GenerateJavaFromXmlEntranceTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * The && chain stops at the first step that returns false, so verification needs parsing to
     * succeed and generation needs verification to succeed.
     */
    static boolean run(String... args) {
        Utility utility = new Utility();
        return CommandParser.commandParser(utility, args) && GenerateFileCmdVerify.commandVerify(utility)
            && GenerateFileProcess.generateJavaFileFromXml(utility);
    }

    /**
     * Files.write creates the file or truncates an existing one, which lets callers write the same
     * name more than once; the File is returned so its path can be passed to the tool.
     */
    static File write(File dir, String name, String content) throws IOException {
        File file = new File(dir, name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void generatesBindingClassForLayoutsWithBinddata() throws IOException {
        File out = temp.newFolder("out");
        File plain = temp.newFolder("plain");
        write(plain, "plain_layout.xml", "<DirectionalLayout><Text/></DirectionalLayout>");
        // A layout whose file name contains a dot and whose binddata is empty; the listing check
        // shows it produces no class.
        write(plain, "a.b.xml", "<DirectionalLayout><binddata/></DirectionalLayout>");
        File idLast = temp.newFolder("id_last");
        // Here the id attribute comes after the text attribute, so the binding must not depend on
        // the order of attributes.
        write(idLast, "id_last.xml", "<DirectionalLayout><binddata><variable name=\"user\" class=\"User\"/>"
            + "</binddata><Text ohos:text=\"${user.name}\" ohos:id=\"$+id:greeting\"/></DirectionalLayout>");

        // "example/layout" is relative, so java.io.File resolves it against the working directory
        // of the test run.
        assertTrue(run("--target-src-path", out.getPath(), "--package-name", "com.example.demo",
            "--layout-path", "example/layout", "--layout-path", plain.getPath(), "--layout-path", idLast.getPath()));

        File packageDir = new File(out, "com/example/demo");
        String[] written = packageDir.list();
        Arrays.sort(written);
        // Only two files are expected, so plain_layout.xml and a.b.xml give nothing; id_last.xml
        // becomes IdLastBinding.java, with each underscore part capitalized and Binding added.
        assertArrayEquals(new String[] {"IdLastBinding.java", "MainAbilityBinding.java"}, written);
        // The line is compared untrimmed, so the sixteen-space indent of the generated setter is
        // part of the check.
        assertTrue(Files.readAllLines(new File(packageDir, "IdLastBinding.java").toPath())
            .contains("                greeting.setText(value);"));
        List<String> lines = Files.readAllLines(new File(packageDir, "MainAbilityBinding.java").toPath())
            .stream().map(String::trim).collect(Collectors.toList());
        assertTrue(lines.contains("import com.example.demo.model.User;"));
        assertTrue(lines.contains("private Text name_text;"));
        assertTrue(lines.contains(
            "name_text = (Text)componentContainer.findComponentById(ResourceTable.Id_name_text);"));
        assertTrue(lines.contains("public void setUser(User arg) {"));
        assertTrue(lines.contains("name_field.setText(value);"));
        assertTrue(lines.contains("name_text.setText(value);"));
        // Exactly one generated line may end this way, so the observer is registered once and not
        // once for each component.
        assertEquals(1, lines.stream().filter(line -> line.endsWith("userNameTextObserver, false);")).count());
        assertTrue(lines.contains("DataObserver<Boolean> userVipTriomalObserver = new DataObserver<Boolean>() {"));
        assertTrue(lines.contains("name_text.setTextColor(value ? Color.RED : Color.BLACK);"));
        assertTrue(lines.contains("name_field.addTextObserver(new TextField.TextObserver() {"));
        assertTrue(lines.contains("age_slider.addBarObserver(new Slider.BarObserver() {"));
        assertTrue(lines.contains("user.getAge().setData(value);"));
    }

    @Test
    public void refusesWrongOptions() throws IOException {
        File out = new File(temp.getRoot(), "out");
        // No --target-src-path is given, so the run must fail.
        assertFalse(run("--package-name", "com.example.demo", "--layout-path", "example/layout"));
        // The package name "Com.1demo" must be rejected when the options are checked.
        assertFalse(run("--target-src-path", out.getPath(), "--package-name", "Com.1demo",
            "--layout-path", "example/layout"));
        assertFalse(run("--target-src-path", out.getPath(), "--package-name", "com.example.demo",
            "--layout-path", new File(temp.getRoot(), "missing").getPath()));
        // None of the three failing runs may create the output folder.
        assertFalse(out.exists());
    }

    @Test
    public void readsPackageNameFromManifest() throws IOException {
        // Only the package attribute of the manifest root is needed for this read.
        File manifest = write(temp.getRoot(), "AndroidManifest.xml",
            "<manifest package=\"com.example.demo\"><application/></manifest>");
        assertEquals("com.example.demo", ManifestParser.readFromManifest(manifest.getPath()).getPackageName());
    }
}
