/*
 * Action and extra key for the screenshot-path local broadcast sent by RenderController.
 */
package split;

public class ScreenshotConstants {
    public static final String ACTION_SCREENSHOT = "Action_Screent_Shot";
    public static final String EXTRA_FILE_PATH = "Extra_File_Path";
}
