// Stand-in for Minecraft's MutableComponent (the host is not available here): literal or translatable text; translations come from assets/<ns>/lang/en_us.json on the class path.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import net.minecraft.core.RegistryAccess;

public class MutableComponent implements Component {
    private final String text; // literal text, or null for a translation
    private final String key;
    private final String fallback;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    private MutableComponent(String text, String key, String fallback, Object[] args) {
        this.text = text;
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    static MutableComponent ofLiteral(String text) { return new MutableComponent(Objects.requireNonNull(text), null, null, null); }
    static MutableComponent ofTranslation(String key, String fallback, Object[] args) { return new MutableComponent(null, key, fallback, args); }

    public MutableComponent setStyle(Style s) { style = s; return this; }
    public MutableComponent withStyle(ChatFormatting f) { return setStyle(style.applyFormat(f)); }
    public MutableComponent withStyle(ChatFormatting... fs) { return setStyle(style.applyFormats(fs)); }
    public MutableComponent append(Component c) { siblings.add(c); return this; }

    @Override public Style getStyle() { return style; }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(text != null ? text : translate());
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    private String translate() {
        String format = Lang.get(key);
        if (format == null) format = fallback != null ? fallback : key;
        StringBuilder sb = new StringBuilder();
        Matcher m = FORMAT.matcher(format);
        int last = 0, next = 0;
        // Any letter after % takes an argument, and a missing index yields the text null;
        // Minecraft accepts only %s and %%, and on any bad specifier or index shows the whole raw
        // format string instead.
        while (m.find()) {
            sb.append(format, last, m.start());
            last = m.end();
            if (m.group().equals("%%")) { sb.append('%'); continue; }
            int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            Object a = i >= 0 && i < args.length ? args[i] : null;
            sb.append(a instanceof Component c ? c.getString() : String.valueOf(a));
        }
        return sb.append(format.substring(last)).toString();
    }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(text, c.text) && Objects.equals(key, c.key)
                && Arrays.equals(args, c.args) && style.equals(c.style) && siblings.equals(c.siblings);
    }
    @Override public int hashCode() { return Objects.hash(text, key, Arrays.hashCode(args), style, siblings); }
    @Override public String toString() {
        String s = text != null ? "literal{" + text + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
        if (!style.isEmpty()) s += "[style=" + style + "]";
        if (!siblings.isEmpty()) s += "[siblings=" + siblings + "]";
        return s;
    }

    /** The en_us strings of every assets/<ns>/lang/en_us.json on the class path, read once. */
    private static final class Lang {
        private static final Map<String, String> STRINGS = load();

        static String get(String key) { return STRINGS.get(key); }

        private static Map<String, String> load() {
            Map<String, String> out = new HashMap<>();
            for (String res : RegistryAccess.listClassPathResources("assets")) {
                if (!res.matches("assets/[^/]+/lang/en_us\\.json")) continue;
                try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(res)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
                        out.put(e.getKey(), e.getValue().getAsString());
                } catch (Exception e) {
                    throw new IllegalStateException("Bad language file " + res, e);
                }
            }
            return out;
        }
    }
}
