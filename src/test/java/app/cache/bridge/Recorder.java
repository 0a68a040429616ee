/*
 * Acts as a script callback that keeps each argument array it receives, in call order, and returns
 * null. only() fails unless there was exactly one call with exactly one argument, and otherwise
 * returns that argument.
 */
package app.cache.bridge;

import com.konylabs.vm.Function;
import java.util.ArrayList;
import java.util.List;

/** A script callback that keeps the arguments of each call. */
class Recorder implements Function {
    final List<Object[]> calls = new ArrayList<>();

    @Override
    public Object[] execute(Object[] args) {
        calls.add(args);
        return null;
    }

    Object only() {
        if (calls.size() != 1 || calls.get(0).length != 1) {
            throw new AssertionError("expected one call with one argument, got " + calls.size() + " calls");
        }
        return calls.get(0)[0];
    }
}
