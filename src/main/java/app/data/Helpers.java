/*
 * Static helpers used around the data package. parseFontSize pulls a pixel font size out of an
 * HTML tag. updateProperty rewrites one key in the properties file that DataWorker copies into
 * wovnDirectory. getDeviceLanguages lists the system locales as language tags, and hasBalancedTags
 * checks whether opening and closing tags are equal in number.
 */
package app.data;

import android.content.res.Resources;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Helpers {
    public static int parseFontSize(String tag) {
        // The regex "\\n" removes line feeds because "." does not match them, so a tag split
        // across lines would otherwise never match; carriage returns stay.
        String newTag = tag.replaceAll("\\n", "");
        // Example: <span style="font-size: 14px">Hi</span> matches and returns 14. Without a match
        // the method returns 0, and a digit run too large for int throws NumberFormatException.
        Pattern fontSizePattern = Pattern.compile("^.*<.+ style=\".*font-size:\\s?(\\d+)px.*>.*$");
        Matcher matcher = fontSizePattern.matcher(newTag);

        if (matcher.matches() && matcher.groupCount() >= 1) {
            String fontSize = matcher.group(1);
            return Integer.parseInt(fontSize);
        }

        return 0;
    }

    /**
     * Does nothing when there is no context or the file does not exist yet. A failed load is only
     * printed, and the store that follows writes whatever was loaded plus the new key.
     */
    public static void updateProperty(String key, String newValue) {
        try {
            if (WovnState.context == null) return;
            Properties prop = new Properties();
            File propertyFile = new File(WovnState.context.getFilesDir().getAbsolutePath() +
                    "/wovnDirectory", "wovn.properties");
            if (!propertyFile.exists())
                return;
            try (InputStream input = new FileInputStream(propertyFile)) {
                prop.load(input);
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            prop.put(key, newValue);
            OutputStream output = new FileOutputStream(propertyFile);
            prop.store(output, "update property");
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String[] getDeviceLanguages() {
        int count = Resources.getSystem().getConfiguration().getLocales().size();
        String[] deviceLanguages = new String[count];
        for (int i = 0; i < count; i++) {
            // Tags keep the order of the system locale list, for example ["en-US", "ja-JP"].
            deviceLanguages[i] = Resources.getSystem().getConfiguration().getLocales().get(i).toLanguageTag();
        }

        String logMsg = "Helpers: getDeviceLanguages: deviceLanguages: " + Arrays.toString(deviceLanguages);
        if (WovnState.logLevel <= 1) Log.d("WOVN", logMsg);

        return deviceLanguages;
    }

    /**
     * Counts tags only and does not check their nesting order. "<b>x</b>" gives +1 then -1 and
     * returns true. "</b><b>" also sums to 0 and returns true. "<br>" alone returns true because
     * it has a tag and balance 0. Text with no tags returns false.
     */
    public static boolean hasBalancedTags(String html) {
        final String tagPattern = "<[^><]+>";
        Pattern pattern = Pattern.compile(tagPattern);
        Matcher matcher = pattern.matcher(html);
        boolean hasTag = false;
        int tagBalance = 0;
        while (matcher.find()) {
            hasTag = true;
            String tag = matcher.group();
            if (tag.startsWith("</")) {
                tagBalance--;
            } else if (!(tag.endsWith("/>") || tag.equals("<br>"))) {
                tagBalance++;
            }
        }

        return hasTag && tagBalance == 0;
    }
}
