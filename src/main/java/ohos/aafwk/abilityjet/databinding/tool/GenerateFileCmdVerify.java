package ohos.aafwk.abilityjet.databinding.tool;

/**
 * GenerateFileCmdVerify class
 *
 */
public class GenerateFileCmdVerify {
    private static final Log LOG = new Log(GenerateFileCmdVerify.class.toString());

    /**
     * Each segment must start with a lowercase letter or underscore: "com.example2" passes,
     * "com.Example" fails.
     */
    private static final String PACKAGE_NAME_REGEX = "^[a-z_]\\w*";

    private static final String DOT_SEPARATOR = ".";

    private static final int INVALID_INDEX = -1;

    private static final int ZERO_INDEX = 0;

    /**
     * Verify that target source path, package name and layout paths are not empty
     *
     * @param utility Tool function category
     * @return boolean legal path
     */
    public static boolean commandVerify(Utility utility) {
        // Only emptiness is checked here; the package name's format is checked by
        // isValidPackageName.
        if ((utility == null) || utility.getTargetSrcPath().isEmpty()
            || utility.getPackageName().isEmpty() || utility.getLayoutPaths().isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Verify the legality of package name
     *
     * @param packageName Package name
     * @return boolean verify result
     */
    public static boolean isValidPackageName(String packageName) {
        if ((packageName == null) || packageName.isEmpty()) {
            return false;
        }
        // Checked explicitly because split drops trailing empty strings, so "com.example." would
        // otherwise pass. A leading dot or ".." leaves an empty segment, which fails the pattern.
        if (packageName.endsWith(DOT_SEPARATOR)) {
            return false;
        }
        if (packageName.indexOf(DOT_SEPARATOR) == INVALID_INDEX) {
            return isValidSingleName(packageName);
        }
        String[] subNames = packageName.split("\\.");
        for (String sub : subNames) {
            if (!isValidSingleName(sub)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isValidSingleName(String singleName) {
        // check the package is legal
        if (!singleName.matches(PACKAGE_NAME_REGEX)) {
            LOG.error("Package Name is invalid: " + singleName);
            return false;
        }
        return true;
    }
}
