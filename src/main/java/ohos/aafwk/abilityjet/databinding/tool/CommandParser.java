/*
 * Reads command-line arguments as flag/value pairs and stores the recognised values in the given
 * Utility: target source path, layout paths and package name. A recognised flag consumes its value
 * as well, while an unknown token is skipped alone. For example, in ["x", "--package-name", "app"]
 * the "x" is passed over and "app" becomes the package name.
 */
package ohos.aafwk.abilityjet.databinding.tool;

public class CommandParser {
    private static final Log LOG = new Log(CommandParser.class.toString());

    private static final String CMD_TARGET_SRC_PATH = "--target-src-path";
    private static final String CMD_PACKAGE_NAME = "--package-name";
    private static final String CMD_LAYOUT_PATH = "--layout-path";

    /**
     * Returns false without touching utility only when utility or args is null; otherwise it
     * returns true even if no flag was recognised.
     */
    public static boolean commandParser(Utility utility, String[] args) {
        if ((utility == null) || (args == null)) {
            LOG.error("CommandParser::commandParser args is null!");
            return false;
        }

        parser(utility, args);
        return true;
    }

    private static void parser(Utility utility, String[] args) {
        // Runs to one short of the end because every flag needs a following value, so a trailing
        // flag is ignored; a null in either slot of a pair stops parsing altogether.
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i] == null || args[i + 1] == null) {
                return;
            }
            if (parseBindingCmd(utility, args[i], args[i + 1])) {
                i++;
                continue;
            }
            switch (args[i]) {
                case CMD_PACKAGE_NAME:
                    utility.setPackageName(args[i + 1]);
                    i++;
                    continue;
                default:
                    continue;
            }
        }
    }

    private static boolean parseBindingCmd(Utility utility, String cmd, String value) {
        switch (cmd) {
            case CMD_TARGET_SRC_PATH:
                utility.setTargetSrcPath(value);
                return true;
            case CMD_LAYOUT_PATH:
                utility.setLayoutPaths(value);
                return true;
            default:
                return false;
        }
    }
}
