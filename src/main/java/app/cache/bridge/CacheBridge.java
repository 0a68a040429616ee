package app.cache.bridge;

import com.konylabs.vm.Function;
import com.konylabs.vm.LuaTable;

/**
 * The script's cache, one per process: every call builds a new CacheBridge, so the state is static.
 * The cache holds the value that start was given under its key; the script gets every result
 * through the success or the error callback.
 */
public class CacheBridge {
    private static String sourceKey;
    private static String sourceValue;
    private static LuaTable contents;

    public void start(String key, String value, Function onSuccess, Function onError) {
        sourceKey = key;
        sourceValue = value;
        contents = load();
        onSuccess.execute(new Object[]{contents});
    }

    public void query(Function onSuccess, Function onError) {
        if (contents == null) {
            onError.execute(new Object[]{"cache not started"});
        } else {
            onSuccess.execute(new Object[]{contents});
        }
    }

    /** Loads the cache again from what start gave it, undoing the script's changes; then answers as query. */
    public void refresh(Function onSuccess, Function onError) {
        if (contents != null) {
            contents = load();
        }
        query(onSuccess, onError);
    }

    /** Empties the cache and hands the success callback what it held. */
    public void reset(Function onSuccess, Function onError) {
        LuaTable dropped = contents;
        sourceKey = null;
        sourceValue = null;
        contents = null;
        onSuccess.execute(new Object[]{dropped});
    }

    private static LuaTable load() {
        LuaTable table = new LuaTable();
        table.setTable(sourceKey, sourceValue);
        return table;
    }
}
