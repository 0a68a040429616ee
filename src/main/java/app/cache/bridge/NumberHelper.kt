package app.cache.bridge

import com.konylabs.vm.Function
import com.konylabs.vm.LuaTable

// Each wrapIntX converts an int to the JVM type its letter names: A a reference (boxed), B a byte, D a double.
class NumberHelper {
    fun nullValue(): Any? = null

    // A number as the script's number, or its null when there is none.
    fun wrapObject(number: Any?): Any? = (number as? Number)?.toDouble()

    fun wrapIntA(value: Int): Any = value

    fun wrapIntB(value: Int): Byte = value.toByte()

    fun wrapIntD(value: Int): Double = value.toDouble()

    private fun tableOf(vararg values: Any?): LuaTable {
        val table = LuaTable()
        values.forEach { table.add(it) }
        return table
    }

    fun wrapFull(num1: Int, metaTable: String, num2: Int, num3: Int, userData: String, origTable: String): LuaTable =
        tableOf(num1.toDouble(), metaTable, num2.toDouble(), num3.toDouble(), userData, origTable)

    // Hands the two ints to the callback as two numbers.
    fun wrapIntFunc(num1: Int, num2: Int, callback: Function) {
        callback.execute(arrayOf(num1.toDouble(), num2.toDouble()))
    }

    // Hands the two ints to the callback in one table.
    fun wrapIntFunc2(num1: Int, num2: Int, callback: Function) {
        callback.execute(arrayOf(tableOf(num1.toDouble(), num2.toDouble())))
    }

    fun invokeFunction(callback: Function): Array<Any?>? = callback.execute(arrayOf())
}
