/*
 * Drives the cache library only through execute, using the names in CACHE_APIS: entry 0 starts the
 * cache with a key, a value and two callbacks, 1 queries, 2 refreshes and 3 resets. Each result is
 * read from the Recorder passed as the success or the error callback. The cache is emptied before
 * each test, so no test sees what another one started.
 */
package app.cache.bridge;

import static host.HostExample.CACHE_APIS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaTable;
import java.util.Map;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CacheLibraryTest {
    private final CacheLibrary library = new CacheLibrary();
    private final Recorder ok = new Recorder();
    private final Recorder err = new Recorder();

    @BeforeEach
    void emptyCache() {
        // Throwaway recorders keep this reset out of ok and err.
        library.execute(CACHE_APIS[3], new Object[]{new Recorder(), new Recorder()});
    }

    /**
     * Returns the started table's own keyed map, not a copy, so a put on it changes the table the
     * cache handed out.
     */
    private Map<Object, Object> startAndReturn(String key, String value) {
        Recorder started = new Recorder();
        library.execute(CACHE_APIS[0], new Object[]{key, value, started, err});
        return ((LuaTable) started.only()).map;
    }

    @Test
    void startLoadsTheCacheFromItsStrings() {
        assertEquals(Map.of("user", "ada"), startAndReturn("user", "ada"));
        assertTrue(err.calls.isEmpty());
    }

    @Test
    void queryGivesWhatTheCacheHolds() {
        startAndReturn("k", "v");
        library.execute(CACHE_APIS[1], new Object[]{ok, err});
        assertEquals(Map.of("k", "v"), ((LuaTable) ok.only()).map);
    }

    @Test
    void refreshReloadsWhatTheScriptChanged() {
        // Changes k in the handed-out table. Refresh must rebuild from the strings that start was
        // given, so k reads v again.
        startAndReturn("k", "v").put("k", "changed");
        library.execute(CACHE_APIS[2], new Object[]{ok, err});
        assertEquals(Map.of("k", "v"), ((LuaTable) ok.only()).map);
    }

    @Test
    void resetEmptiesTheCache() {
        startAndReturn("k", "v");
        library.execute(CACHE_APIS[3], new Object[]{ok, err});
        assertEquals(Map.of("k", "v"), ((LuaTable) ok.only()).map);
        Recorder after = new Recorder();
        library.execute(CACHE_APIS[1], new Object[]{after, err});
        // After the reset there are no contents, so the later query must not reach the success
        // callback.
        assertTrue(after.calls.isEmpty());
    }

    @Test
    void queryAndRefreshOfAnEmptyCacheCallBackError() {
        library.execute(CACHE_APIS[1], new Object[]{ok, err});
        library.execute(CACHE_APIS[2], new Object[]{ok, err});
        assertTrue(ok.calls.isEmpty());
        assertEquals(2, err.calls.size());
        assertTrue(err.calls.get(0)[0] instanceof String);
    }

    @Test
    void badArgumentsEndInLuaError() {
        Object[][] calls = {
            {CACHE_APIS[0], new Object[]{"a", "b", ok}},
            {CACHE_APIS[0], new Object[]{1.0, "b", ok, err}},
            {CACHE_APIS[0], new Object[]{"a", 2.0, ok, err}},
            {CACHE_APIS[0], new Object[]{"a", "b", "c", err}},
            {CACHE_APIS[0], new Object[]{"a", "b", ok, "d"}},
            {CACHE_APIS[1], new Object[]{ok}},
            {CACHE_APIS[1], new Object[]{"x", err}},
            {CACHE_APIS[2], new Object[]{ok}},
            {CACHE_APIS[2], new Object[]{"x", err}},
            {CACHE_APIS[3], new Object[]{ok}},
            {CACHE_APIS[3], new Object[]{"x", err}},
            {CACHE_APIS[3], new Object[]{ok, "y"}},
        };
        for (int i = 0; i < calls.length; i++) {
            Object[] call = calls[i];
            // Codes are tied to row order: row i must fail with 100 + i. The first row expects 100
            // and the twelfth 111, so inserting a row shifts every code after it.
            LuaError e = assertThrows(LuaError.class, () -> library.execute((String) call[0], (Object[]) call[1]));
            assertEquals(100 + i, e.getCode());
        }
        // No bad call may reach either callback.
        assertTrue(ok.calls.isEmpty() && err.calls.isEmpty());
    }
}
