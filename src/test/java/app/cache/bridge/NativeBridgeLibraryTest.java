/*
 * Calls each NativeBridgeLibrary API through execute, naming it by its position from 1 in
 * NATIVE_APIS as the host example does. Each test checks the response array, the tables the API
 * changed, or the Recorder callbacks it called. The provider APIs change the JVM-wide security
 * provider list. Every test therefore ends by calling API 18, which removes whatever the tests
 * added and keeps positions stable for the next test.
 */
package app.cache.bridge;

import static host.HostExample.NATIVE_APIS;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaTable;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class NativeBridgeLibraryTest {
    private final NativeBridgeLibrary library = new NativeBridgeLibrary();

    /**
     * api counts from 1, so API 1 is NATIVE_APIS[0].
     */
    private Object[] call(int api, Object... args) {
        return library.execute(NATIVE_APIS[api - 1], args);
    }

    private Object only(int api, Object... args) {
        Object[] response = call(api, args);
        assertEquals(1, response.length);
        return response[0];
    }

    /**
     * API 3 answers with one table whose list part holds the provider names.
     */
    private List<Object> providers() {
        return ((LuaTable) only(3)).list;
    }

    private static LuaTable table(Object... values) {
        LuaTable table = new LuaTable();
        for (Object value : values) {
            table.add(value);
        }
        return table;
    }

    @AfterEach
    void removeAddedProviders() {
        call(18);
    }

    @Test
    void fillTableKeysTheListByPosition() {
        LuaTable t = table("a", "b");
        call(1, t);
        // The list [a, b] gives keys 1.0 and 2.0, which are doubles and not ints, plus n set to
        // the count, 2.0.
        assertEquals(Map.of(1.0, "a", 2.0, "b", "n", 2.0), t.map);
    }

    @Test
    void fillTableValuesAppendsTheKeyedValues() {
        LuaTable t = new LuaTable();
        t.setTable("x", "y");
        call(2, t);
        assertEquals(List.of("y"), t.list);
    }

    @Test
    void providerListNamesTheJvmsProviders() {
        assertEquals(List.of("SUN"), providers().subList(0, 1));
    }

    @Test
    void processArrayAppendsTheRestOfTheParams() {
        // APIs 4 and 19 are expected to append alike, so one body checks both.
        for (int api : new int[]{4, 19}) {
            LuaTable t = table("first");
            call(api, t, 2.0, "x");
            assertEquals(List.of("first", 2.0, "x"), t.list);
        }
    }

    @Test
    void nullValueGivesTheScriptsNull() {
        // The response holds one null element rather than being empty.
        assertArrayEquals(new Object[]{null}, call(5));
    }

    @Test
    void wrapObjectGivesTheNumber() {
        assertEquals(7.5, only(6, "7.5"));
    }

    @Test
    void wrapIntAGivesTheIntAsAReference() {
        // The fraction is dropped and the value comes back as a boxed Integer, so 42.9 gives 42.
        assertEquals(Integer.valueOf(42), only(7, 42.9));
    }

    @Test
    void wrapIntDGivesTheIntAsADouble() {
        assertEquals(300.0, only(10, "300.7"));
    }

    @Test
    void wrapIntBNarrowsTheIntToAByte() {
        // Narrowing to a byte keeps the low eight bits, so 300 gives 300 - 256 = 44.
        assertEquals((byte) 44, only(11, 300.0));
    }

    @Test
    void wrapFullGivesAllSixValuesInATable() {
        LuaTable full = (LuaTable) only(12, 1.0, 2.0, 3.0, 4.0, "u", "o");
        // The second argument fills a string parameter, so 2.0 comes back as the string 2.0.
        assertEquals(List.of(1.0, "2.0", 3.0, 4.0, "u", "o"), full.list);
    }

    @Test
    void wrapIntFuncHandsBothNumbersToTheCallback() {
        Recorder callback = new Recorder();
        call(8, 3.0, "4", callback);
        assertArrayEquals(new Object[]{3.0, 4.0}, callback.calls.get(0));
    }

    @Test
    void invokeFunctionCallsTheCallback() {
        Recorder callback = new Recorder();
        call(9, callback);
        assertEquals(1, callback.calls.size());
    }

    @Test
    void wrapIntFunc2HandsBothNumbersInATable() {
        Recorder callback = new Recorder();
        call(13, 5.0, 6.0, callback);
        assertEquals(List.of(5.0, 6.0), ((LuaTable) callback.only()).list);
    }

    @Test
    void addedProviderShowsAtTheEnd() {
        call(14, "ScriptOne");
        List<Object> names = providers();
        assertEquals("ScriptOne", names.get(names.size() - 1));
    }

    @Test
    void insertedProviderShowsAtItsPosition() {
        // Positions count from 1, so position 2 puts the provider at list index 1.
        call(15, "ScriptTwo", 2.0);
        assertEquals("ScriptTwo", providers().get(1));
    }

    @Test
    void removeTakesOnlyAnAddedProvider() {
        int before = providers().size();
        call(14, "ScriptThree");
        call(16, "ScriptThree");
        // The tests did not add SUN, so removing it is ignored and it stays first.
        call(16, "SUN");
        assertEquals(before, providers().size());
        assertEquals("SUN", providers().get(0));
    }

    @Test
    void moveTakesAnAddedProviderToItsPosition() {
        call(14, "ScriptFour");
        call(17, "ScriptFour", 1.0);
        // Moving SUN is ignored, so ScriptFour, now at position 1, leaves SUN second.
        call(17, "SUN", 3.0);
        assertEquals(List.of("ScriptFour", "SUN"), providers().subList(0, 2));
    }

    @Test
    void clearRemovesEveryAddedProviderAndTheJvmsStillWork() throws Exception {
        List<Object> before = providers();
        call(14, "ScriptFive");
        call(15, "ScriptSix", 1.0);
        call(18);
        assertEquals(before, providers());
        // Getting a SHA-256 digest checks that clearing left the JVM's own providers usable.
        assertNotNull(MessageDigest.getInstance("SHA-256"));
    }

    @Test
    void badArgumentsEndInLuaError() {
        // Each row gives the API, its arguments and the code its LuaError must carry. The
        // assertion message names the API, so a failing row can be found.
        Object[][] calls = {
            {1, new Object[0], 100}, {1, new Object[]{"t"}, 101},
            {2, new Object[0], 100}, {2, new Object[]{"t"}, 101},
            {4, new Object[]{"t"}, 100}, {19, new Object[0], 100},
            {7, new Object[0], 100}, {7, new Object[]{"abc"}, 101},
            {8, new Object[]{1.0, 2.0}, 100}, {8, new Object[]{1.0, 2.0, "f"}, 101},
            {9, new Object[0], 100}, {9, new Object[]{1.0}, 101},
            {10, new Object[0], 100}, {10, new Object[]{"x"}, 101},
            {11, new Object[0], 100}, {11, new Object[]{"x"}, 101},
            {12, new Object[]{1.0}, 100}, {12, new Object[]{1.0, "a", 2.0, 3.0, 4.0, "c"}, 101},
            {13, new Object[]{1.0, 2.0}, 100}, {13, new Object[]{"x", 2.0, new Recorder()}, 101},
        };
        for (Object[] c : calls) {
            LuaError e = assertThrows(LuaError.class, () -> call((Integer) c[0], (Object[]) c[1]));
            assertEquals(c[2], e.getCode(), "API " + c[0]);
        }
    }
}
