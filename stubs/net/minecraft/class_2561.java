// Stand-in for Minecraft's chat text: a literal string, or a translation key that prints in English.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    /** Key to English text, which the server loads from the mod's en_us.json. */
    public static final Map<String, String> LANG = new HashMap<>();

    private final String text;

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public static class_2561 method_43471(String key) {
        return method_43469(key);
    }

    public static class_2561 method_43469(String key, Object... args) {
        // Resolved now; Minecraft resolves keys on the client.
        return new class_2561(String.format(LANG.getOrDefault(key, key), args));
    }

    @Override
    public String toString() {
        return text;
    }
}
