package ohos.aafwk.abilityjet.databinding.tool;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Locale;

/**
 * This class is used to execution process
 *
 */
public class GenerateFileProcess {
    private static final Log LOG = new Log(GenerateFileProcess.class.toString());
    private static final int EXIT_STATUS_EXCEPTION = 1;
    private static final String XML_FILE_NAME_REGEX = "^[a-zA-Z_]\\w*";
    private static final String XML_FILE_NAME_SUFFIX = ".xml";
    private static final int STRING_LENGTH_SPLIT_BY_DOT = 2;
    private static final char XML_FILE_SUFFIX_DOT = '.';
    private static final String EMPTY_STRING = "";
    private static final int INVALID_INDEX = -1;

    /**
     * Accepts only names ending in ".xml" in any case, with exactly one dot and a base name
     * matching XML_FILE_NAME_REGEX: "main_page.xml" passes, "a.b.xml" and "1page.xml" do not.
     */
    private static final FilenameFilter XML_FILENAME_FILTER = new FilenameFilter() {
        /**
         * Tests if a specified file should be included in a file list.
         *
         * @param dir the directory in which the file was found.
         * @param name the name of the file.
         *
         * @return true if and only if the name should be included in file list;false otherwise.
         */
        @Override
        public boolean accept(File dir, String name) {
            if (name.toLowerCase(Locale.ENGLISH).endsWith(XML_FILE_NAME_SUFFIX)) {
                // Rejects names with more than one dot, so the base name below is everything
                // before the only dot.
                if (name.split("\\" + XML_FILE_SUFFIX_DOT).length != STRING_LENGTH_SPLIT_BY_DOT) {
                    return false;
                }

                // A bare ".xml" gives an empty base name, which the regex rejects.
                String xmlName = name.substring(0, name.indexOf(XML_FILE_SUFFIX_DOT));
                return xmlName.matches(XML_FILE_NAME_REGEX);
            }
            return false;
        }
    };

    /**
     * <p>
     * this method is generate xml file process through target source and package name and default resolution
     * </p>
     *
     * @param utility which is key parameter list
     *
     * @return true is ok; false is error
     */
    static boolean generateJavaFileFromXml(Utility utility) {
        if (utility == null) {
            return false;
        }
        // Must run before the loop: every file writes into targetSrcPath plus the package as
        // folders, e.g. "/out" and "com.demo" give "/out/com/demo".
        utility.setTargetFullPath();

        for (File layoutPath : utility.getLayoutPaths()) {
            try {
                File[] layoutFiles = layoutPath.listFiles(XML_FILENAME_FILTER);
                if (layoutFiles.length == 0) {
                    LOG.error("can't find any xml file in " + layoutPath.getCanonicalPath());
                    continue;
                }

                for (File layoutFile : layoutFiles) {
                    LOG.debug("Start to parse file: " + layoutFile.toString());
                    // One failing file is logged and skipped; the rest still run and the result
                    // stays true.
                    if (!processLayoutFile(utility, layoutFile)) {
                        LOG.debug("failed to process " + layoutFile.toString());
                    }
                }
            } catch (IOException e) {
                // Only an IOException stops all remaining layout paths and returns false.
                LOG.error("GenerateFileProcess::GenerateJavaFileFromXml io exception: " + e.getMessage());
                return false;
            }
        }
        return true;
    }

    private static boolean processLayoutFile(Utility utility, File layoutFile) {
        String packageName = utility.getPackageName();
        String targetFullPath = utility.getTargetFullPath();

        DataBindingLayout layout = DataBindingLayout.readFromLayoutFile(layoutFile.toString());
        if (layout == null) {
            return false;
        }
        if (layout.getError() != DataBindingLayout.LayoutParseError.ERROR_OK) {
            LOG.error("layout format error: " + layout.getError());
            return false;
        }

        // Checked per file; an existing directory counts as success.
        if (!makePath(targetFullPath)) {
            LOG.error("GenerateFileProcess::Fail to makeTargetFullPath" + targetFullPath);
            return false;
        }

        DataBindingClassWriter bindingWriter = new DataBindingClassWriter(packageName, targetFullPath, layout);
        try {
            bindingWriter.writeCode();
        } catch (IOException e) {
            LOG.error("exception happened on writing code:" + e.toString());
            LOG.error("delete empty package name path:" + targetFullPath);
            // Removes the package folders left empty by the failed write, deepest first.
            delEmptyPackageDirectory(utility);
            return false;
        }

        return true;
    }

    /**
     * create file base path
     *
     * @param path which is base path
     *
     * @return true if the path is an existing or newly created directory; false otherwise
     */
    private static boolean makePath(String path) {
        File dir = new File(path);
        if (dir.exists()) {
            // An existing regular file at the path counts as failure, not as a directory.
            return dir.isDirectory();
        }

        return dir.mkdirs();
    }

    /**
     * delete empty target full path when exception happened
     *
     * @param utility which record parser param
     */
    private static void delEmptyPackageDirectory(Utility utility) {
        String targetSrcPath = utility.getTargetSrcPath();
        String packageName = utility.getPackageName();

        File fileDir;
        // Walks up one package segment per pass, e.g. "com.demo.app" tries ".../com/demo/app",
        // then ".../com/demo", then ".../com"; it stops at the first missing or non-empty folder
        // and never removes targetSrcPath.
        do {
            fileDir = new File(targetSrcPath + '/' + packageName.replace('.', '/'));
            if (!fileDir.isDirectory()) {
                return;
            }
            File[] childrenFiles = fileDir.listFiles();
            if (childrenFiles.length != 0) {
                return;
            }
            LOG.error("Start to delete: " + fileDir.toString());
            fileDir.delete();
            // A single-segment package was the last folder to try.
            if (packageName.lastIndexOf(".") == INVALID_INDEX) {
                return;
            }
            packageName = packageName.substring(0, packageName.lastIndexOf("."));
        } while (!packageName.isEmpty());
    }
}
