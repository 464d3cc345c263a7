/*
 * Holds two values, fixed when made through the static of factory, so a method can return both at
 * once.
 */
package com.garmeria.pianyiwan.tools.walle;

/**
 * Two values returned together.
 */
final class Pair<A, B> {
    private final A first;
    private final B second;

    private Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The type arguments come from the two values passed in, so callers never name them.
     */
    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<A, B>(first, second);
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
