package app.config;

/**
 * 配置异常
 */
public class ConfigException extends Throwable {
    /**
     * @param message the detail message for this exception.
     */
    public ConfigException(String message) {
        // This extends Throwable, not Exception, so catch (Exception) blocks do not catch it and
        // callers must declare or catch it explicitly.
        super(message);
    }
}
