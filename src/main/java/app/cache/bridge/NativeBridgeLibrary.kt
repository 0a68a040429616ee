/*
 * Exposes native operations to the script runtime as a JSLibrary whose namespace and api names are
 * all built at run time by StringDecoder from key values XORed with fixed constants. execute
 * interns the incoming name, logs it, then tests it by reference against each decoded name in
 * turn. The first match checks the params array and passes the work to a newly created
 * TableHelper, ArrayHelper, NumberHelper or ProviderHelper. Missing arguments raise LuaError 100
 * and wrongly typed ones 101. Branches that set no result, and names that match nothing, return
 * null after a closing log line.
 */
package app.cache.bridge

import com.konylabs.android.KonyApplication
import com.konylabs.android.KonyMain
import com.konylabs.api.util.CommonUtil
import com.konylabs.libintf.JSLibrary
import com.konylabs.vm.Function
import com.konylabs.vm.LuaError
import com.konylabs.vm.LuaTable
import java.security.Security

/**
 * Keeps no instance state of its own: every call to execute creates the helper objects it needs
 * and drops them afterwards.
 */
class NativeBridgeLibrary : JSLibrary() {
    /**
     * Each character argument is a key() result XORed with a fixed Int and then cut by toChar() to
     * its low 16 bits. Only those bits reach the decoder, so an XOR result of 0x00010041 becomes
     * the char 0x0041.
     */
    companion object {
        // Encoded strings, decoded once when the class is loaded.
        @JvmField
        val decodedText01: String = StringDecoder.decodeString("",
            (CharKeyOne.key() xor 0x1311a388).toChar(),
            (CharKeyTwo.key() xor 0x5d60c6e3).toChar())

        /**
         * 0x8ddd97b8 is above Int.MAX_VALUE, so Kotlin types the literal as Long. toInt() keeps
         * the same 32 bits as a negative Int, so the XOR is Int with Int as for the other keys.
         */
        @JvmField
        val decodedText02: String = StringDecoder.decodeString("",
            (CharKeyOne.key() xor 0x1311a384).toChar(),
            (CharKeyThree.key() xor 0x8ddd97b8.toInt()).toChar())

        @JvmField
        val decodedText03: String = StringDecoder.decodeString("",
            (CharKeyThree.key() xor 0x8ddd9768.toInt()).toChar(),
            (CharKeyFour.key() xor 0x4ef71d99).toChar())

        @JvmField
        val decodedText04: String = StringDecoder.decodeString("",
            (CharKeyThree.key() xor 0x8ddd97b2.toInt()).toChar(),
            (CharKeyThree.key() xor 0x8ddd97be.toInt()).toChar())

        /**
         * Built with decodeChars and three key characters, where the two-character fields use
         * decodeString.
         */
        @JvmField
        val decodedText05: String = StringDecoder.decodeChars("",
            (CharKeyThree.key() xor 0x8ddd979b.toInt()).toChar(),
            (CharKeyThree.key() xor 0x8ddd9732.toInt()).toChar(),
            (CharKeyFour.key() xor 0x4ef71d95).toChar())

        @JvmField
        val decodedText06: String = StringDecoder.decodeString("",
            (CharKeyTwo.key() xor 0x5d60c63e).toChar(),
            (CharKeyTwo.key() xor 0x5d60c6ea).toChar())

        @JvmField
        val decodedText07: String = StringDecoder.decodeChars("",
            (CharKeyOne.key() xor 0x1311a3be).toChar(),
            (CharKeyFour.key() xor 0x4ef71dfc).toChar(),
            (CharKeyFour.key() xor 0x4ef71d94).toChar())

        @JvmField
        val decodedText08: String = StringDecoder.decodeString("",
            (CharKeyTwo.key() xor 0x5d60c67a).toChar(),
            (CharKeyFour.key() xor 0x4ef71d95).toChar())

        @JvmField
        val decodedText09: String = StringDecoder.decodeChars("",
            (CharKeyThree.key() xor 0x8ddd9780.toInt()).toChar(),
            (CharKeyOne.key() xor 0x1311a37d).toChar(),
            (CharKeyOne.key() xor 0x1311a351).toChar())

        @JvmField
        val decodedText10: String = StringDecoder.decodeChars("",
            (CharKeyTwo.key() xor 0x5d60c688).toChar(),
            (CharKeyOne.key() xor 0x1311a35f).toChar(),
            (CharKeyThree.key() xor 0x8ddd97bf.toInt()).toChar())

        @JvmField
        val decodedText11: String = StringDecoder.decodeString("",
            (CharKeyFour.key() xor 0x4ef71d3d).toChar(),
            (CharKeyTwo.key() xor 0x5d60c6e1).toChar())

        @JvmField
        val decodedText12: String = StringDecoder.decodeChars("",
            (CharKeyTwo.key() xor 0x5d60c68e).toChar(),
            (CharKeyTwo.key() xor 0x5d60c6cc).toChar(),
            (CharKeyOne.key() xor 0x1311a352).toChar())

        @JvmField
        val decodedText13: String = StringDecoder.decodeString("",
            (CharKeyFour.key() xor 0x4ef71d4c).toChar(),
            (CharKeyTwo.key() xor 0x5d60c6e7).toChar())

        @JvmField
        val decodedText14: String = StringDecoder.decodeString("",
            (CharKeyOne.key() xor 0x1311a3d6).toChar(),
            (CharKeyFour.key() xor 0x4ef71d93).toChar())

        @JvmField
        val decodedText15: String = StringDecoder.decodeChars("",
            (CharKeyOne.key() xor 0x1311a347).toChar(),
            (CharKeyOne.key() xor 0x1311a345).toChar(),
            (CharKeyTwo.key() xor 0x5d60c6e0).toChar())

        @JvmField
        val decodedText16: String = StringDecoder.decodeString("",
            (CharKeyFour.key() xor 0x4ef71dae).toChar(),
            (CharKeyFour.key() xor 0x4ef71d95).toChar())

        @JvmField
        val decodedText17: String = StringDecoder.decodeString("",
            (CharKeyThree.key() xor 0x8ddd97e4.toInt()).toChar(),
            (CharKeyOne.key() xor 0x1311a351).toChar())

        /**
         * Passes exactly the same two arguments as decodedText14.
         */
        @JvmField
        val decodedText18: String = StringDecoder.decodeString("",
            (CharKeyOne.key() xor 0x1311a3d6).toChar(),
            (CharKeyFour.key() xor 0x4ef71d93).toChar())

        @JvmField
        val decodedText19: String = StringDecoder.decodeString("",
            (CharKeyTwo.key() xor 0x5d60c68f).toChar(),
            (CharKeyTwo.key() xor 0x5d60c6e6).toChar())
    }

    // Dispatches on the interned api name, so the names can be compared by identity.
    override fun execute(api: String, params: Array<Any?>): Array<Any?>? {
        // intern() returns the pool's canonical instance, so equal names always yield one
        // reference. Each === test below matches only when the decoded name is that very object,
        // not merely an equal string.
        val internedApi: String = api.intern()
        // Logs every call on entry, before any argument is checked, so calls that later throw
        // still leave this line.
        KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1,
            StringDecoder.decodeString("",
                (CharKeyFour.key() xor 0x4ef71d65).toChar(),
                (CharKeyFour.key() xor 0x4ef71d96).toChar()),
            StringDecoder.decodeChars("",
                (CharKeyOne.key() xor 0x1311a3b2).toChar(),
                (CharKeyThree.key() xor 0x8ddd97b4.toInt()).toChar(),
                (CharKeyOne.key() xor 0x1311a353).toChar()) + internedApi)

        // Stays null unless a branch assigns it. The caller gets that null for the table, array,
        // callback and provider operations and for unmatched names.
        var responseArray: Array<Any?>? = null

        // Branches are tried top to bottom and at most one runs. A name that matches none of them
        // goes straight to the exit log.
        if (internedApi === StringDecoder.decodeString("",
                (CharKeyOne.key() xor 0x1311a39b).toChar(),
                (CharKeyOne.key() xor 0x1311a353).toChar())) {
            // An empty params array fails here with code 100 before params[0] is read; reading it
            // first would throw ArrayIndexOutOfBoundsException instead.
            if (params.size < 1) {
                throw LuaError(100,
                    StringDecoder.decodeString("",
                        (CharKeyOne.key() xor 0x1311a343).toChar(),
                        (CharKeyOne.key() xor 0x1311a351).toChar()),
                    StringDecoder.decodeChars("",
                        (CharKeyOne.key() xor 0x1311a33c).toChar(),
                        (CharKeyFour.key() xor 0x4ef71d64).toChar(),
                        (CharKeyTwo.key() xor 0x5d60c6e5).toChar()) + internedApi)
            }
            // Only params[0] is used; any further params are ignored.
            val table = params[0]
            // A null first argument also fails this is-check and gets code 101. The smart cast
            // after it is what lets fillTable receive a LuaTable.
            if (table !is LuaTable) {
                throw LuaError(101,
                    StringDecoder.decodeChars("",
                        (CharKeyTwo.key() xor 0x5d60c6c7).toChar(),
                        (CharKeyThree.key() xor 0x8ddd9740.toInt()).toChar(),
                        (CharKeyTwo.key() xor 0x5d60c6e6).toChar()),
                    StringDecoder.decodeString("",
                        (CharKeyTwo.key() xor 0x5d60c6cf).toChar(),
                        (CharKeyTwo.key() xor 0x5d60c6ea).toChar()) + internedApi)
            }
            // responseArray is not set here, so the script gets null back and sees only what
            // fillTable does to the table it was given.
            TableHelper().fillTable(table)
        } else if (internedApi === StringDecoder.decodeChars("",
                (CharKeyThree.key() xor 0x8ddd97a7.toInt()).toChar(),
                (CharKeyFour.key() xor 0x4ef71dd5).toChar(),
                (CharKeyOne.key() xor 0x1311a350).toChar())) {
            // Same checks in the same order as the first branch, but the table goes to
            // fillTableValues instead.
            if (params.size < 1) {
                throw LuaError(100,
                    StringDecoder.decodeString("",
                        (CharKeyFour.key() xor 0x4ef71d06).toChar(),
                        (CharKeyFour.key() xor 0x4ef71d98).toChar()),
                    StringDecoder.decodeChars("",
                        (CharKeyTwo.key() xor 0x5d60c69d).toChar(),
                        (CharKeyTwo.key() xor 0x5d60c6ba).toChar(),
                        (CharKeyTwo.key() xor 0x5d60c6e0).toChar()) + internedApi)
            }
            val table = params[0]
            if (table !is LuaTable) {
                throw LuaError(101,
                    StringDecoder.decodeString("",
                        (CharKeyTwo.key() xor 0x5d60c6a9).toChar(),
                        (CharKeyFour.key() xor 0x4ef71d93).toChar()),
                    StringDecoder.decodeString("",
                        (CharKeyFour.key() xor 0x4ef71d7c).toChar(),
                        (CharKeyOne.key() xor 0x1311a35f).toChar()) + internedApi)
            }
            TableHelper().fillTableValues(table)
        } else if (internedApi === StringDecoder.decodeString("",
                (CharKeyTwo.key() xor 0x5d60c62a).toChar(),
                (CharKeyFour.key() xor 0x4ef71d91).toChar())) {
            // Reads no params. Builds a new LuaTable of provider names in the order
            // Security.getProviders() reports them, which is the JVM's provider preference order.
            val list: LuaTable = LuaTable()
            for (provider in Security.getProviders()) {
                list.add(provider.name)
            }
            // Logs the collected names through the table's list view before the table is returned.
            // With three installed providers, the result is a one-element array holding a
            // three-entry table.
            KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(0,
                StringDecoder.decodeString("",
                    (CharKeyOne.key() xor 0x1311a378).toChar(),
                    (CharKeyFour.key() xor 0x4ef71d99).toChar()),
                StringDecoder.decodeString("",
                    (CharKeyTwo.key() xor 0x5d60c6e8).toChar(),
                    (CharKeyTwo.key() xor 0x5d60c6e6).toChar()) + list.list)
            responseArray = arrayOf<Any?>(list)
        } else if (internedApi === StringDecoder.decodeString("",
                (CharKeyOne.key() xor 0x1311a39d).toChar(),
                (CharKeyOne.key() xor 0x1311a35e).toChar())) {
            // Unlike the single-table branches, a missing argument and a non-table first argument
            // both raise code 100 here. processArray then receives the whole params array rather
            // than just the table.
            if (params.size == 0 || params[0] !is LuaTable) {
                throw LuaError(100,
                    StringDecoder.decodeString("",
                        (CharKeyOne.key() xor 0x1311a3d1).toChar(),
                        (CharKeyThree.key() xor 0x8ddd97bb.toInt()).toChar()),
                    StringDecoder.decodeChars("",
                        (CharKeyFour.key() xor 0x4ef71da0).toChar(),
                        (CharKeyFour.key() xor 0x4ef71ddc).toChar(),
                        (CharKeyTwo.key() xor 0x5d60c6e2).toChar()) + internedApi)
            }
            ArrayHelper().processArray(params)
        } else if (internedApi === StringDecoder.decodeString("",
                (CharKeyFour.key() xor 0x4ef71d33).toChar(),
                (CharKeyThree.key() xor 0x8ddd97bf.toInt()).toChar())) {
            // Takes no params and returns the helper's value as the single result.
            responseArray = arrayOf<Any?>(NumberHelper().nullValue())
        } else if (internedApi === StringDecoder.decodeChars("",
                (CharKeyTwo.key() xor 0x5d60c60d).toChar(),
                (CharKeyFour.key() xor 0x4ef71da8).toChar(),
                (CharKeyOne.key() xor 0x1311a354).toChar())) {
            // An empty params array does not raise the arity error here: null is passed to
            // wrapObject instead. Otherwise params[0] is converted by CommonUtil with second
            // argument 1.
            val number = if (params.size == 0) null else CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(params[0], 1)
            responseArray = arrayOf<Any?>(NumberHelper().wrapObject(number))
        } else if (internedApi === StringDecoder.decodeString("",
                (CharKeyOne.key() xor 0x1311a3fe).toChar(),
                (CharKeyTwo.key() xor 0x5d60c6e5).toChar())) {
            // Needs one argument. After conversion by CommonUtil with second argument 1, the value
            // must be a Double, or code 101 is raised.
            if (params.size == 0) {
                throw LuaError(100,
                    StringDecoder.decodeChars("",
                        (CharKeyFour.key() xor 0x4ef71d1c).toChar(),
                        (CharKeyFour.key() xor 0x4ef71d80).toChar(),
                        (CharKeyThree.key() xor 0x8ddd97b9.toInt()).toChar()),
                    StringDecoder.decodeChars("",
                        (CharKeyOne.key() xor 0x1311a37e).toChar(),
                        (CharKeyTwo.key() xor 0x5d60c640).toChar(),
                        (CharKeyFour.key() xor 0x4ef71d90).toChar()) + internedApi)
            }
            val number = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(params[0], 1)
            if (number !is Double) {
                throw LuaError(101,
                    StringDecoder.decodeChars("",
                        (CharKeyFour.key() xor 0x4ef71d39).toChar(),
                        (CharKeyOne.key() xor 0x1311a37c).toChar(),
                        (CharKeyOne.key() xor 0x1311a355).toChar()),
                    StringDecoder.decodeChars("",
                        (CharKeyFour.key() xor 0x4ef71d89).toChar(),
                        (CharKeyThree.key() xor 0x8ddd975d.toInt()).toChar(),
                        (CharKeyOne.key() xor 0x1311a357).toChar()) + internedApi)
            }
            // toInt() truncates toward zero and clamps: 3.9 becomes 3, -2.7 becomes -2, NaN
            // becomes 0 and 1e12 becomes Int.MAX_VALUE.
            responseArray = arrayOf<Any?>(NumberHelper().wrapIntA(number.toInt()))
        } else if (internedApi === StringDecoder.decodeString("",
                (CharKeyOne.key() xor 0x1311a3bc).toChar(),
                (CharKeyThree.key() xor 0x8ddd97be.toInt()).toChar())) {
            // Three params are required, two numbers then a script Function. Fewer than three
            // gives code 100, even if the first ones are valid.
            if (params.size < 3) {
                throw LuaError(100,
                    StringDecoder.decodeChars("",
                        (CharKeyOne.key() xor 0x1311a3c8).toChar(),
                        (CharKeyThree.key() xor 0x8ddd97ec.toInt()).toChar(),
                        (CharKeyOne.key() xor 0x1311a357).toChar()),
                    StringDecoder.decodeChars("",
                        (CharKeyTwo.key() xor 0x5d60c6e8).toChar(),
                        (CharKeyOne.key() xor 0x1311a35a).toChar(),
                        (CharKeyThree.key() xor 0x8ddd97be.toInt()).toChar()) + internedApi)
            }
            val num1 = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(params[0], 1)
            val num2 = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(params[1], 1)
            // The callback is taken as passed, without conversion, so it must already be a
            // Function object.
            val callback = params[2]
            // Any one of the three failing its type test gives the same code 101, so the error
            // does not say which argument was wrong.
            if (num1 !is Double || num2 !is Double || callback !is Function) {
                throw LuaError(101,
                    StringDecoder.decodeChars("",
                        (CharKeyFour.key() xor 0x4ef71d64).toChar(),
                        (CharKeyFour.key() xor 0x4ef71d92).toChar(),
                        (CharKeyThree.key() xor 0x8ddd97bb.toInt()).toChar()),
                    StringDecoder.decodeString("",
                        (CharKeyThree.key() xor 0x8ddd9762.toInt()).toChar(),
                        (CharKeyOne.key() xor 0x1311a35f).toChar()) + internedApi)
            }
            // The value wrapIntFunc returns is not kept; responseArray stays null, so the script
            // gets null back from this call.
            NumberHelper().wrapIntFunc(
                num1.toInt(),
                num2.toInt(),
                callback
            )
        } else if (internedApi === StringDecoder.decodeString("",
                (CharKeyThree.key() xor 0x8ddd9787.toInt()).toChar(),
                (CharKeyThree.key() xor 0x8ddd97b9.toInt()).toChar())) {
            if (params.size == 0) {
                throw LuaError(100,
                    StringDecoder.decodeString("",
                        (CharKeyThree.key() xor 0x8ddd9709.toInt()).toChar(),
                        (CharKeyFour.key() xor 0x4ef71d97).toChar()),
                    StringDecoder.decodeString("",
                        (CharKeyFour.key() xor 0x4ef71d96).toChar(),
                        (CharKeyThree.key() xor 0x8ddd97bb.toInt()).toChar()) + internedApi)
            }
            // A non-Function first argument, null included, gets code 101 after the arity check
            // has passed.
            val callback = params[0]
            if (callback !is Function) {
                throw LuaError(101,
                    StringDecoder.decodeString("",
                        (CharKeyFour.key() xor 0x4ef71d8a).toChar(),
                        (CharKeyThree.key() xor 0x8ddd97bb.toInt()).toChar()),
                    StringDecoder.decodeChars("",
                        (CharKeyTwo.key() xor 0x5d60c67e).toChar(),
                        (CharKeyThree.key() xor 0x8ddd97dd.toInt()).toChar(),
                        (CharKeyFour.key() xor 0x4ef71d95).toChar()) + internedApi)
            }
            // The call on the callback is handed to KonyMain.runOnMainThread instead of being made
            // here, so it runs on the main thread. execute sets no result for it.
            KonyMain.runOnMainThread { NumberHelper().invokeFunction(callback) }
        } else if (internedApi === StringDecoder.decodeString("",
                (CharKeyThree.key() xor 0x8ddd9788.toInt()).toChar(),
                (CharKeyFour.key() xor 0x4ef71d93).toChar())) {
            // Same one-number validation as the earlier single-number branch; the truncated Int
            // goes to wrapIntD.
            if (params.size == 0) {
                throw LuaError(100,
                    StringDecoder.decodeString("",
                        (CharKeyFour.key() xor 0x4ef71db2).toChar(),
                        (CharKeyThree.key() xor 0x8ddd97b9.toInt()).toChar()),
                    StringDecoder.decodeString("",
                        (CharKeyThree.key() xor 0x8ddd97ac.toInt()).toChar(),
                        (CharKeyThree.key() xor 0x8ddd97b8.toInt()).toChar()) + internedApi)
            }
            val number = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(params[0], 1)
            if (number !is Double) {
                throw LuaError(101,
                    StringDecoder.decodeChars("",
                        (CharKeyThree.key() xor 0x8ddd97f7.toInt()).toChar(),
                        (CharKeyFour.key() xor 0x4ef71dcc).toChar(),
                        (CharKeyOne.key() xor 0x1311a356).toChar()),
                    StringDecoder.decodeChars("",
                        (CharKeyThree.key() xor 0x8ddd97a8.toInt()).toChar(),
                        (CharKeyTwo.key() xor 0x5d60c697).toChar(),
                        (CharKeyOne.key() xor 0x1311a353).toChar()) + internedApi)
            }
            responseArray = arrayOf<Any?>(NumberHelper().wrapIntD(number.toInt()))
        } else if (internedApi === StringDecoder.decodeString("",
                (CharKeyFour.key() xor 0x4ef71dad).toChar(),
                (CharKeyThree.key() xor 0x8ddd97be.toInt()).toChar())) {
            // Same validation again, with the truncated Int passed to wrapIntB.
            if (params.size == 0) {
                throw LuaError(100,
                    StringDecoder.decodeString("",
                        (CharKeyFour.key() xor 0x4ef71ded).toChar(),
                        (CharKeyTwo.key() xor 0x5d60c6e1).toChar()),
                    StringDecoder.decodeString("",
                        (CharKeyOne.key() xor 0x1311a3dd).toChar(),
                        (CharKeyFour.key() xor 0x4ef71d94).toChar()) + internedApi)
            }
            val number = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(params[0], 1)
            if (number !is Double) {
                throw LuaError(101,
                    StringDecoder.decodeString("",
                        (CharKeyOne.key() xor 0x1311a3c8).toChar(),
                        (CharKeyThree.key() xor 0x8ddd97b7.toInt()).toChar()),
                    StringDecoder.decodeString("",
                        (CharKeyTwo.key() xor 0x5d60c641).toChar(),
                        (CharKeyTwo.key() xor 0x5d60c6e4).toChar()) + internedApi)
            }
            responseArray = arrayOf<Any?>(NumberHelper().wrapIntB(number.toInt()))
        } else if (internedApi === StringDecoder.decodeChars("",
                (CharKeyOne.key() xor 0x1311a331).toChar(),
                (CharKeyTwo.key() xor 0x5d60c6c3).toChar(),
                (CharKeyThree.key() xor 0x8ddd97b9.toInt()).toChar())) {
            // Needs six params in a fixed order: number, string, number, number, string, string.
            // Any params beyond the sixth are ignored.
            if (params.size < 6) {
                throw LuaError(100,
                    StringDecoder.decodeString("",
                        (CharKeyOne.key() xor 0x1311a370).toChar(),
                        (CharKeyFour.key() xor 0x4ef71d94).toChar()),
                    StringDecoder.decodeChars("",
                        (CharKeyTwo.key() xor 0x5d60c6b7).toChar(),
                        (CharKeyFour.key() xor 0x4ef71d40).toChar(),
                        (CharKeyThree.key() xor 0x8ddd97b9.toInt()).toChar()) + internedApi)
            }
            val num1 = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(params[0], 1)
            // params[1] goes through the same CommonUtil call but with second argument 2, and the
            // result must then be a String rather than a Double.
            val metaTable = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(params[1], 2)
            val num2 = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(params[2], 1)
            val num3 = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(params[3], 1)
            // params[4] and params[5] skip conversion, so they must already arrive as String
            // objects. A number in either place fails with code 101.
            val userData = params[4]
            val origTable = params[5]
            // All six tests sit in one condition. The smart casts after it let the values be
            // passed on as Int and String.
            if (num1 !is Double || metaTable !is String || num2 !is Double || num3 !is Double || userData !is String || origTable !is String) {
                throw LuaError(101,
                    StringDecoder.decodeChars("",
                        (CharKeyFour.key() xor 0x4ef71de3).toChar(),
                        (CharKeyFour.key() xor 0x4ef71d07).toChar(),
                        (CharKeyOne.key() xor 0x1311a357).toChar()),
                    StringDecoder.decodeString("",
                        (CharKeyThree.key() xor 0x8ddd97ae.toInt()).toChar(),
                        (CharKeyFour.key() xor 0x4ef71d95).toChar()) + internedApi)
            }
            // The three numbers are truncated by toInt() as they are passed, so 2.5, 7.0 and -1.2
            // become 2, 7 and -1.
            responseArray = arrayOf<Any?>(
                NumberHelper().wrapFull(
                    num1.toInt(),
                    metaTable,
                    num2.toInt(),
                    num3.toInt(),
                    userData,
                    origTable
                )
            )
        } else if (internedApi === StringDecoder.decodeChars("",
                (CharKeyOne.key() xor 0x1311a30a).toChar(),
                (CharKeyOne.key() xor 0x1311a38a).toChar(),
                (CharKeyThree.key() xor 0x8ddd97bf.toInt()).toChar())) {
            // Same shape as the earlier branch that takes two numbers and a callback, but it calls
            // wrapIntFunc2. The script again gets null back.
            if (params.size < 3) {
                throw LuaError(100,
                    StringDecoder.decodeString("",
                        (CharKeyFour.key() xor 0x4ef71dc8).toChar(),
                        (CharKeyFour.key() xor 0x4ef71d94).toChar()),
                    StringDecoder.decodeChars("",
                        (CharKeyThree.key() xor 0x8ddd97b0.toInt()).toChar(),
                        (CharKeyOne.key() xor 0x1311a389).toChar(),
                        (CharKeyOne.key() xor 0x1311a356).toChar()) + internedApi)
            }
            val num1 = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(params[0], 1)
            val num2 = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(params[1], 1)
            val callback = params[2]
            if (num1 !is Double || num2 !is Double || callback !is Function) {
                throw LuaError(101,
                    StringDecoder.decodeChars("",
                        (CharKeyFour.key() xor 0x4ef71dc1).toChar(),
                        (CharKeyTwo.key() xor 0x5d60c641).toChar(),
                        (CharKeyTwo.key() xor 0x5d60c6e5).toChar()),
                    StringDecoder.decodeString("",
                        (CharKeyThree.key() xor 0x8ddd97bc.toInt()).toChar(),
                        (CharKeyOne.key() xor 0x1311a356).toChar()) + internedApi)
            }
            NumberHelper().wrapIntFunc2(
                num1.toInt(),
                num2.toInt(),
                callback
            )
        } else if (internedApi === StringDecoder.decodeString("",
                (CharKeyTwo.key() xor 0x5d60c63d).toChar(),
                (CharKeyThree.key() xor 0x8ddd97b8.toInt()).toChar())) {
            // The ProviderHelper branches pass params on without any check, so arity and type
            // handling is left to those methods.
            ProviderHelper().applyOne(params)
        } else if (internedApi === StringDecoder.decodeString("",
                (CharKeyTwo.key() xor 0x5d60c6b9).toChar(),
                (CharKeyTwo.key() xor 0x5d60c6e1).toChar())) {
            ProviderHelper().applyTwo(params)
        } else if (internedApi === StringDecoder.decodeChars("",
                (CharKeyTwo.key() xor 0x5d60c6a2).toChar(),
                (CharKeyOne.key() xor 0x1311a344).toChar(),
                (CharKeyThree.key() xor 0x8ddd97bf.toInt()).toChar())) {
            ProviderHelper().applyThree(params)
        } else if (internedApi === StringDecoder.decodeChars("",
                (CharKeyOne.key() xor 0x1311a3ef).toChar(),
                (CharKeyTwo.key() xor 0x5d60c6bb).toChar(),
                (CharKeyThree.key() xor 0x8ddd97bd.toInt()).toChar())) {
            ProviderHelper().applyFour(params)
        } else if (internedApi === StringDecoder.decodeChars("",
                (CharKeyTwo.key() xor 0x5d60c671).toChar(),
                (CharKeyThree.key() xor 0x8ddd971a.toInt()).toChar(),
                (CharKeyFour.key() xor 0x4ef71d97).toChar())) {
            // applyFive takes no arguments, so any params sent under this name are ignored.
            ProviderHelper().applyFive()
        } else if (internedApi === StringDecoder.decodeChars("",
                (CharKeyOne.key() xor 0x1311a3ad).toChar(),
                (CharKeyOne.key() xor 0x1311a353).toChar(),
                (CharKeyFour.key() xor 0x4ef71d95).toChar())) {
            // Repeats the earlier array branch: the same test, the same code 100 for both
            // failures, and the same processArray call on all params.
            if (params.size == 0 || params[0] !is LuaTable) {
                throw LuaError(100,
                    StringDecoder.decodeString("",
                        (CharKeyTwo.key() xor 0x5d60c660).toChar(),
                        (CharKeyThree.key() xor 0x8ddd97ba.toInt()).toChar()),
                    StringDecoder.decodeString("",
                        (CharKeyThree.key() xor 0x8ddd9737.toInt()).toChar(),
                        (CharKeyThree.key() xor 0x8ddd97b7.toInt()).toChar()) + internedApi)
            }
            ArrayHelper().processArray(params)
        }

        // Runs only when no LuaError was thrown above, so a failed check leaves just the entry log
        // line.
        KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1,
            StringDecoder.decodeString("",
                (CharKeyOne.key() xor 0x1311a3fa).toChar(),
                (CharKeyThree.key() xor 0x8ddd97b6.toInt()).toChar()),
            StringDecoder.decodeChars("",
                (CharKeyOne.key() xor 0x1311a360).toChar(),
                (CharKeyFour.key() xor 0x4ef71d71).toChar(),
                (CharKeyOne.key() xor 0x1311a354).toChar()) + internedApi)

        // The result is either null or a one-element array; no branch returns more than one value.
        return responseArray
    }

    /**
     * Decodes the namespace again on every call instead of reading a companion field, so the key
     * values are read each time.
     */
    override fun getNameSpace(): String {
        return StringDecoder.decodeString("",
            (CharKeyOne.key() xor 0x1311a372).toChar(),
            (CharKeyOne.key() xor 0x1311a35f).toChar())
    }
}
