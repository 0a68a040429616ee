// The host example: does the host runtime's part, and no more. It registers both libraries, then
// reads calls from standard input, one to a line: "cache N args..." or "native N args...", where N
// is the API's position in that library's execute. Arguments are handed over as the runtime hands
// script values: a number as a Double, "fn" as a callback that prints what it is called with,
// "table" as a new LuaTable that is printed after the call, anything else as a String.
package host;

import app.cache.bridge.CacheLibrary;
import app.cache.bridge.CharKeyFour;
import app.cache.bridge.CharKeyOne;
import app.cache.bridge.CharKeyThree;
import app.cache.bridge.CharKeyTwo;
import app.cache.bridge.NativeBridgeLibrary;
import app.cache.bridge.StringDecoder;
import com.konylabs.libintf.JSLibrary;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaTable;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * CACHE_APIS and NATIVE_APIS serve both this loop and the library tests: the API at position N,
 * counted from 1, is entry N-1. Each name comes back interned from StringDecoder. CACHE_APIS holds
 * four names and NATIVE_APIS nineteen, so the valid N run from 1 to 4 and from 1 to 19.
 */
public final class HostExample {
    /** CacheLibrary's API names, in the order of its execute. */
    public static final String[] CACHE_APIS = {
            StringDecoder.decode3("", (char) (CharKeyFour.value() ^ 0x8ddd9708), (char) (CharKeyThree.value() ^ 0x5d60c6a8), (char) (CharKeyFour.value() ^ 0x8ddd97b8)),
            StringDecoder.decode2("", (char) (CharKeyFour.value() ^ 0x8ddd9700), (char) (CharKeyTwo.value() ^ 0x4ef71d95)),
            StringDecoder.decode3("", (char) (CharKeyTwo.value() ^ 0x4ef71d84), (char) (CharKeyTwo.value() ^ 0x4ef71d1f), (char) (CharKeyTwo.value() ^ 0x4ef71d96)),
            StringDecoder.decode2("", (char) (CharKeyTwo.value() ^ 0x4ef71d82), (char) (CharKeyFour.value() ^ 0x8ddd97be))
    };

    /** NativeBridgeLibrary's API names, in the order of its execute. */
    public static final String[] NATIVE_APIS = {
            StringDecoder.decodeString("", (char) (CharKeyOne.key() ^ 0x1311a39b), (char) (CharKeyOne.key() ^ 0x1311a353)),
            StringDecoder.decodeChars("", (char) (CharKeyThree.key() ^ 0x8ddd97a7), (char) (CharKeyFour.key() ^ 0x4ef71dd5), (char) (CharKeyOne.key() ^ 0x1311a350)),
            StringDecoder.decodeString("", (char) (CharKeyTwo.key() ^ 0x5d60c62a), (char) (CharKeyFour.key() ^ 0x4ef71d91)),
            StringDecoder.decodeString("", (char) (CharKeyOne.key() ^ 0x1311a39d), (char) (CharKeyOne.key() ^ 0x1311a35e)),
            StringDecoder.decodeString("", (char) (CharKeyFour.key() ^ 0x4ef71d33), (char) (CharKeyThree.key() ^ 0x8ddd97bf)),
            StringDecoder.decodeChars("", (char) (CharKeyTwo.key() ^ 0x5d60c60d), (char) (CharKeyFour.key() ^ 0x4ef71da8), (char) (CharKeyOne.key() ^ 0x1311a354)),
            StringDecoder.decodeString("", (char) (CharKeyOne.key() ^ 0x1311a3fe), (char) (CharKeyTwo.key() ^ 0x5d60c6e5)),
            StringDecoder.decodeString("", (char) (CharKeyOne.key() ^ 0x1311a3bc), (char) (CharKeyThree.key() ^ 0x8ddd97be)),
            StringDecoder.decodeString("", (char) (CharKeyThree.key() ^ 0x8ddd9787), (char) (CharKeyThree.key() ^ 0x8ddd97b9)),
            StringDecoder.decodeString("", (char) (CharKeyThree.key() ^ 0x8ddd9788), (char) (CharKeyFour.key() ^ 0x4ef71d93)),
            StringDecoder.decodeString("", (char) (CharKeyFour.key() ^ 0x4ef71dad), (char) (CharKeyThree.key() ^ 0x8ddd97be)),
            StringDecoder.decodeChars("", (char) (CharKeyOne.key() ^ 0x1311a331), (char) (CharKeyTwo.key() ^ 0x5d60c6c3), (char) (CharKeyThree.key() ^ 0x8ddd97b9)),
            StringDecoder.decodeChars("", (char) (CharKeyOne.key() ^ 0x1311a30a), (char) (CharKeyOne.key() ^ 0x1311a38a), (char) (CharKeyThree.key() ^ 0x8ddd97bf)),
            StringDecoder.decodeString("", (char) (CharKeyTwo.key() ^ 0x5d60c63d), (char) (CharKeyThree.key() ^ 0x8ddd97b8)),
            StringDecoder.decodeString("", (char) (CharKeyTwo.key() ^ 0x5d60c6b9), (char) (CharKeyTwo.key() ^ 0x5d60c6e1)),
            StringDecoder.decodeChars("", (char) (CharKeyTwo.key() ^ 0x5d60c6a2), (char) (CharKeyOne.key() ^ 0x1311a344), (char) (CharKeyThree.key() ^ 0x8ddd97bf)),
            StringDecoder.decodeChars("", (char) (CharKeyOne.key() ^ 0x1311a3ef), (char) (CharKeyTwo.key() ^ 0x5d60c6bb), (char) (CharKeyThree.key() ^ 0x8ddd97bd)),
            StringDecoder.decodeChars("", (char) (CharKeyTwo.key() ^ 0x5d60c671), (char) (CharKeyThree.key() ^ 0x8ddd971a), (char) (CharKeyFour.key() ^ 0x4ef71d97)),
            StringDecoder.decodeChars("", (char) (CharKeyOne.key() ^ 0x1311a3ad), (char) (CharKeyOne.key() ^ 0x1311a353), (char) (CharKeyFour.key() ^ 0x4ef71d95))
    };

    /**
     * Only static members are used, so no instance is made.
     */
    private HostExample() {
    }

    /**
     * Both libraries are built once, so every input line goes to the same two instances. The loop
     * runs until standard input ends, and a malformed line is reported or skipped before reading
     * goes on.
     */
    public static void main(String[] args) throws IOException {
        JSLibrary cache = new CacheLibrary();
        JSLibrary bridge = new NativeBridgeLibrary();
        System.out.println("cache namespace: " + cache.getNameSpace());
        System.out.println("native namespace: " + bridge.getNameSpace());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            // Trimming first keeps leading spaces from producing an empty first word. A blank line
            // becomes one empty word and is skipped below.
            String[] words = line.trim().split("\\s+");
            if (words.length < 2) {
                continue;
            }
            JSLibrary library = words[0].equals("cache") ? cache : words[0].equals("native") ? bridge : null;
            // When the first word names neither library, names falls back to NATIVE_APIS, but the
            // null check below rejects the line before names is used.
            String[] names = library == cache ? CACHE_APIS : NATIVE_APIS;
            // Only one or two digits reach parseInt, so it cannot overflow or see a sign, and
            // anything else becomes 0, which is rejected. For example, native 19 picks
            // NATIVE_APIS[18], native 20 exceeds the nineteen names, and cache 007 or cache -1
            // both give 0.
            int n = words[1].matches("\\d{1,2}") ? Integer.parseInt(words[1]) : 0;
            if (library == null || n < 1 || n > names.length) {
                System.out.println("no such API: " + line);
                continue;
            }
            // Collects each table argument so it can be printed after the call, showing what the
            // library wrote into it.
            List<LuaTable> tables = new ArrayList<>();
            // The first two words are the library and the position, so arguments start at the
            // third word. A line of exactly two words calls with an empty array.
            Object[] values = new Object[words.length - 2];
            for (int i = 0; i < values.length; i++) {
                values[i] = scriptValue(words[i + 2], tables);
            }
            System.out.println("> " + line);
            try {
                // Arrays.deepToString prints nested arrays element by element, and it prints null
                // when execute returns null.
                System.out.println("response: " + Arrays.deepToString(library.execute(names[n - 1], values)));
            } catch (LuaError e) {
                System.out.println("LuaError " + e.getCode() + ": " + e.getMessage());
            }
            // This runs after the try, so the tables are printed even when the call ended in a
            // LuaError.
            for (LuaTable table : tables) {
                System.out.println("table: " + table);
            }
        }
    }

    /**
     * The two keywords are checked before parsing, so fn and table are never read as strings.
     * Anything Double.valueOf accepts becomes a Double, so 2 gives 2.0, and everything else stays
     * a String.
     */
    private static Object scriptValue(String word, List<LuaTable> tables) {
        if (word.equals("fn")) {
            // The cast gives the lambda the Function interface, and the callback returns null to
            // the library.
            return (Function) callArgs -> {
                System.out.println("callback: " + Arrays.deepToString(callArgs));
                return null;
            };
        }
        if (word.equals("table")) {
            // Each occurrence gets a new table, so a line with table table passes two separate
            // tables, each printed afterwards.
            LuaTable table = new LuaTable();
            tables.add(table);
            return table;
        }
        try {
            return Double.valueOf(word);
        } catch (NumberFormatException e) {
            return word;
        }
    }
}
