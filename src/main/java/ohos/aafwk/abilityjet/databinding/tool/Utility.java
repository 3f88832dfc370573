/*
 * Holds the command-line settings: a source root, a package name and a list of layout directories.
 * Each setter ignores null, empty and "--"-prefixed values, so an option name is never stored as a
 * value, and paths are turned into canonical form. setTargetFullPath then joins root and package
 * into the output directory that GenerateFileProcess writes to.
 */
package ohos.aafwk.abilityjet.databinding.tool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This Class is some class which is tool class
 *
 */
public class Utility {
    private static final Log LOG = new Log(Utility.class.toString());
    private static final String CMD_PREFIX = "--";

    private String packageName = "";
    private String targetSrcPath = "";
    private String targetFullPath = "";
    private List<File> layoutPaths = new ArrayList<>();

    /**
     * setTargetFullPath
     *
     */
    public void setTargetFullPath() {
        // Takes a snapshot of the current fields, so it must run after the setters; "/out" and
        // "com.example.app" give "/out/com/example/app".
        this.targetFullPath = targetSrcPath + '/' + packageName.replace('.', '/');
    }

    public String getTargetFullPath() {
        return targetFullPath;
    }

    public String getTargetSrcPath() {
        return targetSrcPath;
    }

    /**
     * set targetSrcPath
     *
     * @param targetSrcPath target path
     */
    public void setTargetSrcPath(String targetSrcPath) {
        if ((targetSrcPath == null) || targetSrcPath.isEmpty()) {
            return;
        }

        if (!targetSrcPath.startsWith(CMD_PREFIX)) {
            this.targetSrcPath = getFormattedPath(targetSrcPath);
        }
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * set packagename
     *
     * @param packageName package name
     */
    public void setPackageName(String packageName) {
        if ((packageName == null) || packageName.isEmpty()) {
            return;
        }

        // An invalid name is dropped and the previous value, initially empty, stays.
        if (!packageName.startsWith(CMD_PREFIX) && GenerateFileCmdVerify.isValidPackageName(packageName)) {
            this.packageName = packageName;
        }
    }

    public List<File> getLayoutPaths() {
        return this.layoutPaths;
    }

    /**
     * set layoutpaths
     *
     * @param layoutPath layout path include layout files
     */
    public void setLayoutPaths(String layoutPath) {
        if ((layoutPath == null) || layoutPath.isEmpty()) {
            return;
        }

        if (!layoutPath.startsWith(CMD_PREFIX)) {
            // Each call appends, so repeated options collect several directories; a path that is
            // not a directory is skipped without a message.
            File layoutDir = new File(getFormattedPath(layoutPath));
            if (layoutDir.isDirectory()) {
                layoutPaths.add(layoutDir);
            }
        }
    }

    /**
     * On IOException the error is logged and an empty string is returned instead of a path.
     */
    private String getFormattedPath(String path) {
        File file = new File(path);
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException exception) {
            canonicalPath = "";
            LOG.error("Utility::getFormattedPath exception," + exception.getMessage());
        }
        return canonicalPath;
    }
}
