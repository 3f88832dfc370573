/*
 * Runs the generator as a command-line program in three ordered steps: CommandParser fills a
 * Utility from the arguments, GenerateFileCmdVerify checks it, and GenerateFileProcess writes Java
 * sources from the layout XML files. Any failed step logs, prints the usage text and exits with
 * status 1.
 */
package ohos.aafwk.abilityjet.databinding.tool;

/**
 * This class is entrance for GenerateJavaFromXml
 *
 */
public class GenerateJavaFromXmlEntrance {
    private static final Log LOG = new Log(GenerateJavaFromXmlEntrance.class.toString());
    private static final int EXIT_STATUS_EXCEPTION = 1;
    private static final int EXIT_STATUS_NORMAL = 0;

    /**
     * Method : main, is entrance of tool.
     *
     * @param args command under input
     */
    public static void main(String[] args) {
        Utility utility = new Utility();
        if (!CommandParser.commandParser(utility, args)) {
            LOG.error("GenerateJavaFromXmlEntrance::main exit, parser failed");
            ShowHelp.generateJavaFileHelp();
            System.exit(EXIT_STATUS_EXCEPTION);
        }

        if (!GenerateFileCmdVerify.commandVerify(utility)) {
            LOG.error("GenerateJavaFromXmlEntrance::main exit, verity failed");
            ShowHelp.generateJavaFileHelp();
            System.exit(EXIT_STATUS_EXCEPTION);
        }

        if (!GenerateFileProcess.generateJavaFileFromXml(utility)) {
            LOG.error("GenerateFileProcess::main exit, Generate file failed");
            ShowHelp.generateJavaFileHelp();
            System.exit(EXIT_STATUS_EXCEPTION);
        }
        // Exit status 0 is reached only after all three steps succeed.
        System.exit(EXIT_STATUS_NORMAL);
    }
}
