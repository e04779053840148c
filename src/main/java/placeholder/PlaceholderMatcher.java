/*
 * Extracts values from a string by lining it up with a template that contains {{text[min,max]:N}}
 * and {{number:N}} tokens. extract scans the template once, turning each token into a capturing
 * value pattern and each other character into a quoted literal. It then matches the whole value
 * against the regex built this way. The result maps each token's text to its captured value in
 * template order, and the map is empty when the value does not match.
 */
package placeholder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PlaceholderMatcher {

    /**
     * These instances only supply token patterns to the detector; their (0,0) lengths are never
     * used.
     */
    public final List<Placeholder> placeholders = Arrays.asList(
            new TextPlaceholder(0, 0),
            new NumberPlaceholder()
    );

    public LinkedHashMap extract(String template, String value) {
        // プレイスホルダ文字列と抽出した値の対応
        LinkedHashMap linkMap = new LinkedHashMap<String, String>();
        // 正規表現のプレイスホルダのリスト
        List<PlaceholderMatch> pholderList = new ArrayList<PlaceholderMatch>();
        // 生成するマッパーの正規表現文字列
        StringBuilder mapString = new StringBuilder("\\A");
        // プレイスホルダ検出用の正規表現
        StringBuilder sb = new StringBuilder();

        for (Placeholder p : placeholders) {
            if (sb.length() > 0) {
                sb.append("|");
            }
            sb.append(p.pattern());
        }

        sb.insert(0, "(").append(")");

        // テンプレート文字列用パタンマッチャー
        Pattern templatePattern = Pattern.compile(sb + "|\\n|(?s:.)");
        Matcher templateMatcher = templatePattern.matcher(template);


        while (templateMatcher.find()) {
            if (templateMatcher.group(1) == null) {
                String literal = templateMatcher.group();
                if (literal.equals("\n")) {
                    mapString.append("\\n");
                } else {
                    mapString.append(Pattern.quote(templateMatcher.group()));
                }
            } else {
                String plHolderText = templateMatcher.group(1);
                Placeholder placeholder;

                if (plHolderText.startsWith("{{text")) {
                    Matcher digitMatcher = Pattern.compile("\\d+").matcher(plHolderText);
                    digitMatcher.find();
                    // Example: {{text[2,5]:1}} yields 2 and then 5; the trailing number is never
                    // read.
                    int minLen = Integer.parseInt(digitMatcher.group());
                    digitMatcher.find();
                    int maxLen = Integer.parseInt(digitMatcher.group());
                    placeholder = new TextPlaceholder(minLen, maxLen);
                } else if (plHolderText.startsWith("{{number")) {
                    placeholder = new NumberPlaceholder();
                } else {
                    throw new IllegalArgumentException("Unsupported placeholder: " + plHolderText);
                }
                pholderList.add(new PlaceholderMatch(templateMatcher.group(), placeholder));
                mapString.append("(").append(placeholder.valuePattern()).append(")");
            }
        }
        mapString.append("\\Z");
        // 値のパタンマッチャー
        Pattern p = Pattern.compile(mapString.toString(), Pattern.DOTALL);
        Matcher m = p.matcher(value);
        if (m.matches()) {
            int i = 1;
            for (PlaceholderMatch pm : pholderList) {
                // A repeated token text overwrites the earlier value but keeps its first position
                // in the map.
                linkMap.put(pm.text, m.group(i));
                // Skips every group the placeholder adds. Example: for
                // {{number:1}}{{text[1,3]:2}}, the number is group 1 with inner groups 2 and 3,
                // and the text is group 4.
                i += pm.placeholder.groupCount();
            }
        } else {
            System.out.println("No match found");
        }
        return linkMap;
    }
}
