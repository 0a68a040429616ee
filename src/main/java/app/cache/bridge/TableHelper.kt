package app.cache.bridge

import com.konylabs.vm.LuaTable

// Works on the script's own table, which the script reads after the call.
class TableHelper {
    // Keys each element of the list part by its position, from 1, and sets n to their count.
    fun fillTable(table: LuaTable) {
        table.list.forEachIndexed { index, value -> table.setTable((index + 1).toDouble(), value) }
        table.setTable("n", table.list.size.toDouble())
    }

    // Appends the values of the keyed part to the list part.
    fun fillTableValues(table: LuaTable) {
        table.map.values.forEach { table.add(it) }
    }
}
