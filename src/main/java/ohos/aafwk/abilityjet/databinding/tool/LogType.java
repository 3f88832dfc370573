package ohos.aafwk.abilityjet.databinding.tool;

/**
 * The types of log messages
 *
 */
public enum LogType {
    DEBUG,
    INFO,
    ERROR;

    /**
     * Build the tag put before a log message
     *
     * @param type log type
     * @return tag of the log type
     */
    public static String buildTag(LogType type) {
        return "[" + type.name() + "] ";
    }
}
