/*
 * Prints the tool's usage text through Log.error, which sends it at WARNING so it passes the level
 * Log sets; the entrance calls it before each failure exit.
 */
package ohos.aafwk.abilityjet.databinding.tool;

/**
 * Prints the usage help of the tool.
 *
 */
public interface ShowHelp {
    Log log = new Log(ShowHelp.class.toString());

    /**
     * <p>
     * print the description of command
     * </p>
     */
    static void generateJavaFileHelp() {
        // The layout option appears twice because it may be repeated; Utility.setLayoutPaths adds
        // each existing directory to a list.
        log.error(
            "\nHAP USAGE:\n" + "java -jar databinding_generator_java.jar --target-src-path <options> --package-name "
                + "<option>\n" + "--layout-path [option] --layout-path [option]\n" + "OPTIONS:\n"
                + "  --target-src-path              not null.\n"
                + "  --package-name                 words separated by dots\n"
                + "                                 each word consists of lowercase letters,\n"
                + "                                 underscores, and digits, and cannot start with a digit.\n"
                + "  --layout-path                  not null, layout xml path.\n"
                + "  --layout-path                  if you have other paths,add this option again\n");
    }
}
