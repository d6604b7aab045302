/* Part of the in-memory stand-in for Realm (see Realm.java): query results, in insertion order. */
package io.realm;

import java.util.List;

public class RealmResults<E> {
    /**
     * A fixed list taken at query time, while Realm's results update live.
     */
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    public int size() {
        return items.size();
    }

    public E get(int index) {
        return items.get(index);
    }
}
