package app.cache.bridge

import com.konylabs.vm.LuaTable

class ArrayHelper {
    // Appends the rest of the params to the script's table in params[0].
    fun processArray(params: Array<Any?>) {
        val table = params[0] as LuaTable
        for (i in 1 until params.size) {
            table.add(params[i])
        }
    }
}
