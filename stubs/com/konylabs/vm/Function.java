// Stand-in for the host runtime: a script callback.
package com.konylabs.vm;

public interface Function {
    Object[] execute(Object[] args);
}
