// Stand-in for the host runtime: a library that the runtime registers under its namespace.
package com.konylabs.libintf;

public abstract class JSLibrary {
    public abstract Object[] execute(String name, Object[] args);

    public abstract String getNameSpace();
}
