/*
 * Wraps java.util.logging with a tag per message kind; debug and info are sent at INFO, and error
 * at WARNING.
 */
package ohos.aafwk.abilityjet.databinding.tool;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {
    private static Logger log;

    public Log(String className) {
        log = Logger.getLogger(className);
        // At WARNING, only error() messages pass this logger's level check.
        log.setLevel(Level.WARNING);
    }

    public void debug(String msg) {
        log.info(LogType.buildTag(LogType.DEBUG) + msg);
    }

    public void info(String msg) {
        log.info(LogType.buildTag(LogType.INFO) + msg);
    }

    public void error(String msg) {
        log.warning(LogType.buildTag(LogType.ERROR) + msg);
    }
}
