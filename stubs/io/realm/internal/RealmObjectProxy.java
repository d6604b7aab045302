/* Part of the in-memory stand-in for Realm (see io/realm/Realm.java): marks a generated proxy. */
package io.realm.internal;

public interface RealmObjectProxy {
    /** A detached copy and the depth it was made at. */
    class CacheData<E> {
        public int minDepth;
        public E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
