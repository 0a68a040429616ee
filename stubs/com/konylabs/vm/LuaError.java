// Stand-in for the host runtime: the error that a library throws back to the script.
package com.konylabs.vm;

public class LuaError extends RuntimeException {
    private final int code;

    public LuaError(int code, String name, String message) {
        super(name + ": " + message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
