/*
 * Exposes cache operations to the Kony JavaScript layer as a JSLibrary. execute receives a method
 * name and an argument array from script and matches the name against four decoded names. For a
 * match, it checks the argument count and types, then forwards to start, query, refresh or reset
 * on a new CacheBridge. Every failed check first logs through the Kony logger and then throws a
 * LuaError with its own numeric code, so CacheBridge is never reached with a too-short array.
 * getNameSpace supplies the library's namespace string to the runtime, and the class keeps no
 * state between calls.
 */
package app.cache.bridge;

import com.konylabs.android.KonyApplication;
import com.konylabs.libintf.JSLibrary;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;

/**
 * Every text the class uses is produced at runtime by StringDecoder, never written as a literal:
 * method names, log texts, error texts and the namespace. Each character is a CharKey value XORed
 * with a constant, so changing a CharKey value changes every string built from it.
 */
public class CacheLibrary extends JSLibrary {
    /**
     * Built once during class initialization, so any exception from StringDecoder or a CharKey
     * call surfaces as a class initialization failure the first time the class is used.
     */
    public static final String encodedKeyOne = StringDecoder.decode3("", (char) (CharKeyFour.value() ^ 0x8ddd97f4), (char) (CharKeyOne.value() ^ 0x1311a3fb), (char) (CharKeyThree.value() ^ 0x5d60c6e6));
    public static final String encodedKeyTwo = StringDecoder.decode3("", (char) (CharKeyOne.value() ^ 0x1311a3a9), (char) (CharKeyTwo.value() ^ 0x4ef71d06), (char) (CharKeyOne.value() ^ 0x1311a357));
    public static final String encodedKeyThree = StringDecoder.decode3("", (char) (CharKeyThree.value() ^ 0x5d60c65d), (char) (CharKeyTwo.value() ^ 0x4ef71de3), (char) (CharKeyTwo.value() ^ 0x4ef71d93));
    /**
     * The private pair is built the same way as the public keys and is likewise fixed for the life
     * of the class.
     */
    private static final String encodedKeyFour = StringDecoder.decode3("", (char) (CharKeyOne.value() ^ 0x1311a3f9), (char) (CharKeyThree.value() ^ 0x5d60c67c), (char) (CharKeyFour.value() ^ 0x8ddd97b8));
    private static final String encodedKeyFive = StringDecoder.decode3("", (char) (CharKeyTwo.value() ^ 0x4ef71dae), (char) (CharKeyThree.value() ^ 0x5d60c6b8), (char) (CharKeyThree.value() ^ 0x5d60c6e4));

    /**
     * Returns null on every path that does not throw, including a name that matches none of the
     * four branches, so the return value cannot tell an unknown method from a completed one. A
     * null methodName fails at intern. A null args array fails only once a matching branch reads
     * args.length.
     */
    public Object[] execute(String methodName, Object[] args) {
        // The name is interned so it can be compared by reference against the decoded names.
        String internedName = methodName.intern();
        // Needs four elements: two Strings, then two Functions. Checks run in fixed order and the
        // first failure picks the code. With args {"k", 5, f, g}, the count and args[0] pass, but
        // args[1] is not a String, so 102 is thrown and args[2] and args[3] are never examined.
        if (internedName == StringDecoder.decode3("", (char) (CharKeyFour.value() ^ 0x8ddd9708), (char) (CharKeyThree.value() ^ 0x5d60c6a8), (char) (CharKeyFour.value() ^ 0x8ddd97b8))) {
            // The count check comes first so the indexed reads below cannot go out of bounds. Four
            // or more elements pass, and elements past index 3 are ignored.
            if (args.length < 4) {
                KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, StringDecoder.decode2("", (char) (CharKeyTwo.value() ^ 0x4ef71dd0), (char) (CharKeyThree.value() ^ 0x5d60c6e6)), StringDecoder.decode2("", (char) (CharKeyFour.value() ^ 0x8ddd9744), (char) (CharKeyOne.value() ^ 0x1311a353)));
                // The log call runs before the throw, so its entry is written whether or not
                // script catches the LuaError. This branch uses codes 100 to 104, one per check.
                throw new LuaError(100, StringDecoder.decode2("", (char) (CharKeyOne.value() ^ 0x1311a35a), (char) (CharKeyOne.value() ^ 0x1311a356)), StringDecoder.decode3("", (char) (CharKeyOne.value() ^ 0x1311a3d5), (char) (CharKeyFour.value() ^ 0x8ddd97df), (char) (CharKeyTwo.value() ^ 0x4ef71d94)));
            }
            if (!(args[0] instanceof String)) {
                KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, StringDecoder.decode3("", (char) (CharKeyFour.value() ^ 0x8ddd9776), (char) (CharKeyThree.value() ^ 0x5d60c6c9), (char) (CharKeyFour.value() ^ 0x8ddd97bc)), StringDecoder.decode2("", (char) (CharKeyThree.value() ^ 0x5d60c6ec), (char) (CharKeyThree.value() ^ 0x5d60c6e2)));
                throw new LuaError(101, StringDecoder.decode2("", (char) (CharKeyTwo.value() ^ 0x4ef71d6a), (char) (CharKeyFour.value() ^ 0x8ddd97b9)), StringDecoder.decode2("", (char) (CharKeyTwo.value() ^ 0x4ef71df0), (char) (CharKeyOne.value() ^ 0x1311a356)));
            } else if (!(args[1] instanceof String)) {
                KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, StringDecoder.decode3("", (char) (CharKeyTwo.value() ^ 0x4ef71d3d), (char) (CharKeyTwo.value() ^ 0x4ef71ded), (char) (CharKeyTwo.value() ^ 0x4ef71d95)), StringDecoder.decode3("", (char) (CharKeyOne.value() ^ 0x1311a321), (char) (CharKeyThree.value() ^ 0x5d60c6bb), (char) (CharKeyFour.value() ^ 0x8ddd97be)));
                throw new LuaError(102, StringDecoder.decode2("", (char) (CharKeyThree.value() ^ 0x5d60c60e), (char) (CharKeyTwo.value() ^ 0x4ef71d90)), StringDecoder.decode2("", (char) (CharKeyOne.value() ^ 0x1311a313), (char) (CharKeyThree.value() ^ 0x5d60c6e5)));
            } else if (!(args[2] instanceof Function)) {
                KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, StringDecoder.decode2("", (char) (CharKeyTwo.value() ^ 0x4ef71dd1), (char) (CharKeyFour.value() ^ 0x8ddd97bc)), StringDecoder.decode2("", (char) (CharKeyFour.value() ^ 0x8ddd97a2), (char) (CharKeyTwo.value() ^ 0x4ef71d98)));
                throw new LuaError(103, StringDecoder.decode2("", (char) (CharKeyThree.value() ^ 0x5d60c60f), (char) (CharKeyFour.value() ^ 0x8ddd97bc)), StringDecoder.decode2("", (char) (CharKeyTwo.value() ^ 0x4ef71d08), (char) (CharKeyOne.value() ^ 0x1311a35e)));
            } else if (!(args[3] instanceof Function)) {
                KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, StringDecoder.decode3("", (char) (CharKeyFour.value() ^ 0x8ddd9756), (char) (CharKeyOne.value() ^ 0x1311a386), (char) (CharKeyThree.value() ^ 0x5d60c6e0)), StringDecoder.decode2("", (char) (CharKeyFour.value() ^ 0x8ddd975a), (char) (CharKeyFour.value() ^ 0x8ddd97be)));
                throw new LuaError(104, StringDecoder.decode2("", (char) (CharKeyTwo.value() ^ 0x4ef71db9), (char) (CharKeyOne.value() ^ 0x1311a35e)), StringDecoder.decode2("", (char) (CharKeyFour.value() ^ 0x8ddd97c6), (char) (CharKeyThree.value() ^ 0x5d60c6e3)));
            } else {
                // Each cast matches an instanceof check above. The CacheBridge instance is not
                // stored, so nothing from this call carries over to the next.
                new CacheBridge().start((String) args[0], (String) args[1], (Function) args[2], (Function) args[3]);
            }
        } else if (internedName == StringDecoder.decode2("", (char) (CharKeyFour.value() ^ 0x8ddd9700), (char) (CharKeyTwo.value() ^ 0x4ef71d95))) {
            // Needs at least two elements. Too few gives code 105, and a first element that is not
            // a Function gives 106.
            if (args.length < 2) {
                KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, StringDecoder.decode2("", (char) (CharKeyOne.value() ^ 0x1311a3fb), (char) (CharKeyFour.value() ^ 0x8ddd97bb)), StringDecoder.decode2("", (char) (CharKeyThree.value() ^ 0x5d60c693), (char) (CharKeyFour.value() ^ 0x8ddd97bc)));
                throw new LuaError(105, StringDecoder.decode2("", (char) (CharKeyOne.value() ^ 0x1311a34b), (char) (CharKeyOne.value() ^ 0x1311a350)), StringDecoder.decode3("", (char) (CharKeyOne.value() ^ 0x1311a3ad), (char) (CharKeyOne.value() ^ 0x1311a345), (char) (CharKeyTwo.value() ^ 0x4ef71d93)));
            } else if (!(args[0] instanceof Function)) {
                KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, StringDecoder.decode2("", (char) (CharKeyTwo.value() ^ 0x4ef71d9d), (char) (CharKeyTwo.value() ^ 0x4ef71d95)), StringDecoder.decode2("", (char) (CharKeyTwo.value() ^ 0x4ef71da1), (char) (CharKeyOne.value() ^ 0x1311a351)));
                throw new LuaError(106, StringDecoder.decode2("", (char) (CharKeyTwo.value() ^ 0x4ef71d3c), (char) (CharKeyTwo.value() ^ 0x4ef71d94)), StringDecoder.decode3("", (char) (CharKeyFour.value() ^ 0x8ddd9728), (char) (CharKeyFour.value() ^ 0x8ddd9793), (char) (CharKeyThree.value() ^ 0x5d60c6e4)));
            } else {
                // Both elements are passed to query as Function values, in argument order, with a
                // new CacheBridge per call.
                new CacheBridge().query((Function) args[0], (Function) args[1]);
            }
        } else if (internedName == StringDecoder.decode3("", (char) (CharKeyTwo.value() ^ 0x4ef71d84), (char) (CharKeyTwo.value() ^ 0x4ef71d1f), (char) (CharKeyTwo.value() ^ 0x4ef71d96))) {
            // Same shape as the previous branch with codes 107 and 108. With args {f}, the count
            // check fails and 107 is thrown before args[0] is read.
            if (args.length < 2) {
                KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, StringDecoder.decode2("", (char) (CharKeyTwo.value() ^ 0x4ef71d5a), (char) (CharKeyFour.value() ^ 0x8ddd97ba)), StringDecoder.decode3("", (char) (CharKeyFour.value() ^ 0x8ddd97df), (char) (CharKeyFour.value() ^ 0x8ddd9795), (char) (CharKeyThree.value() ^ 0x5d60c6e1)));
                throw new LuaError(107, StringDecoder.decode2("", (char) (CharKeyFour.value() ^ 0x8ddd97c3), (char) (CharKeyThree.value() ^ 0x5d60c6e6)), StringDecoder.decode3("", (char) (CharKeyThree.value() ^ 0x5d60c6c7), (char) (CharKeyThree.value() ^ 0x5d60c6bc), (char) (CharKeyOne.value() ^ 0x1311a355)));
            } else if (!(args[0] instanceof Function)) {
                KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, StringDecoder.decode2("", (char) (CharKeyFour.value() ^ 0x8ddd97c7), (char) (CharKeyOne.value() ^ 0x1311a351)), StringDecoder.decode3("", (char) (CharKeyTwo.value() ^ 0x4ef71d33), (char) (CharKeyTwo.value() ^ 0x4ef71d4a), (char) (CharKeyThree.value() ^ 0x5d60c6e2)));
                throw new LuaError(108, StringDecoder.decode3("", (char) (CharKeyThree.value() ^ 0x5d60c6d5), (char) (CharKeyOne.value() ^ 0x1311a3df), (char) (CharKeyFour.value() ^ 0x8ddd97ba)), StringDecoder.decode2("", (char) (CharKeyFour.value() ^ 0x8ddd9718), (char) (CharKeyFour.value() ^ 0x8ddd97b8)));
            } else {
                // refresh receives the two elements in argument order, cast to Function.
                new CacheBridge().refresh((Function) args[0], (Function) args[1]);
            }
        } else if (internedName == StringDecoder.decode2("", (char) (CharKeyTwo.value() ^ 0x4ef71d82), (char) (CharKeyFour.value() ^ 0x8ddd97be))) {
            // The only two-argument branch that type-checks both elements, using codes 109 to 111.
            // With args {f, "x"}, the count and args[0] pass, but args[1] is not a Function, so
            // 111 is thrown.
            if (args.length < 2) {
                KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, StringDecoder.decode3("", (char) (CharKeyFour.value() ^ 0x8ddd970e), (char) (CharKeyOne.value() ^ 0x1311a3ab), (char) (CharKeyFour.value() ^ 0x8ddd97bb)), StringDecoder.decode3("", (char) (CharKeyOne.value() ^ 0x1311a3f9), (char) (CharKeyOne.value() ^ 0x1311a3a2), (char) (CharKeyThree.value() ^ 0x5d60c6e4)));
                throw new LuaError(109, StringDecoder.decode3("", (char) (CharKeyOne.value() ^ 0x1311a330), (char) (CharKeyFour.value() ^ 0x8ddd97e2), (char) (CharKeyFour.value() ^ 0x8ddd97b8)), StringDecoder.decode2("", (char) (CharKeyTwo.value() ^ 0x4ef71d43), (char) (CharKeyThree.value() ^ 0x5d60c6e0)));
            } else if (!(args[0] instanceof Function)) {
                KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, StringDecoder.decode3("", (char) (CharKeyTwo.value() ^ 0x4ef71d35), (char) (CharKeyFour.value() ^ 0x8ddd97f0), (char) (CharKeyFour.value() ^ 0x8ddd97bc)), StringDecoder.decode3("", (char) (CharKeyThree.value() ^ 0x5d60c64b), (char) (CharKeyTwo.value() ^ 0x4ef71dfc), (char) (CharKeyFour.value() ^ 0x8ddd97be)));
                throw new LuaError(110, StringDecoder.decode3("", (char) (CharKeyFour.value() ^ 0x8ddd97c0), (char) (CharKeyThree.value() ^ 0x5d60c63e), (char) (CharKeyTwo.value() ^ 0x4ef71d94)), StringDecoder.decode3("", (char) (CharKeyThree.value() ^ 0x5d60c6d4), (char) (CharKeyThree.value() ^ 0x5d60c634), (char) (CharKeyTwo.value() ^ 0x4ef71d93)));
            } else if (!(args[1] instanceof Function)) {
                KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, StringDecoder.decode2("", (char) (CharKeyFour.value() ^ 0x8ddd9724), (char) (CharKeyOne.value() ^ 0x1311a350)), StringDecoder.decode2("", (char) (CharKeyOne.value() ^ 0x1311a33f), (char) (CharKeyOne.value() ^ 0x1311a354)));
                throw new LuaError(111, StringDecoder.decode3("", (char) (CharKeyThree.value() ^ 0x5d60c668), (char) (CharKeyTwo.value() ^ 0x4ef71d7d), (char) (CharKeyTwo.value() ^ 0x4ef71d97)), StringDecoder.decode3("", (char) (CharKeyFour.value() ^ 0x8ddd9713), (char) (CharKeyOne.value() ^ 0x1311a334), (char) (CharKeyTwo.value() ^ 0x4ef71d90)));
            } else {
                // Reached only when both elements passed their Function checks, so both casts
                // hold.
                new CacheBridge().reset((Function) args[0], (Function) args[1]);
            }
        }
        // The return carries no data. The only script values handed to CacheBridge are the Strings
        // and Functions taken from args.
        return null;
    }

    /**
     * Builds the namespace string anew from three derived characters on each call, instead of
     * storing it in a static field like the keys above.
     */
    public String getNameSpace() {
        return StringDecoder.decode3("", (char) (CharKeyTwo.value() ^ 0x4ef71d19), (char) (CharKeyOne.value() ^ 0x1311a3a1), (char) (CharKeyOne.value() ^ 0x1311a352));
    }
}
