/* Part of the in-memory stand-in for Realm (see Realm.java): query results, in insertion order. */
package io.realm;

import java.util.List;

public class n<E> {
    private final List<E> items;

    n(List<E> items) {
        this.items = items;
    }

    public int size() {
        return items.size();
    }

    public E a(int index) {
        return items.get(index);
    }
}
