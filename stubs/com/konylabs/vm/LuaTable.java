// Stand-in for the host runtime: a script table, with a list part and a keyed part.
package com.konylabs.vm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LuaTable {
    public final List<Object> list = new ArrayList<>();
    public final Map<Object, Object> map = new LinkedHashMap<>();

    public void add(Object value) {
        list.add(value);
    }

    public void setTable(Object key, Object value) {
        map.put(key, value);
    }

    @Override
    public String toString() {
        return "{list=" + list + ", map=" + map + "}";
    }
}
