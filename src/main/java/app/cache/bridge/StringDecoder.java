package app.cache.bridge;

/**
 * Builds the library's names: the prefix followed by the given chars, as they are. The result is
 * interned, because the libraries compare the interned API name against it by identity.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode2(String prefix, char first, char second) {
        return (prefix + first + second).intern();
    }

    public static String decode3(String prefix, char first, char second, char third) {
        return (prefix + first + second + third).intern();
    }

    public static String decodeString(String prefix, char first, char second) {
        return decode2(prefix, first, second);
    }

    public static String decodeChars(String prefix, char first, char second, char third) {
        return decode3(prefix, first, second, third);
    }
}
