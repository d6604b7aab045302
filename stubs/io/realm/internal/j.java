/* Part of the in-memory stand-in for Realm (see io/realm/Realm.java): marks a generated proxy. */
package io.realm.internal;

public interface j {
    /** A detached copy and the depth it was made at. */
    class a_2<E> {
        public int a;
        public E b;

        public a_2(int depth, E object) {
            a = depth;
            b = object;
        }
    }
}
