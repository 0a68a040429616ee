package app.cache.bridge;

/** One of the keys that the names are built with: a fixed value. */
public final class CharKeyTwo {
    private CharKeyTwo() {
    }

    public static int value() {
        return 0;
    }

    public static int key() {
        return value();
    }
}
