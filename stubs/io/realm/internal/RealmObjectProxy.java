/* Part of the in-memory stand-in for Realm (see io/realm/Realm.java): the proxy marker under another name. */
package io.realm.internal;

public interface RealmObjectProxy extends j {
    /** a_2 under the names one proxy uses: minDepth and object. */
    class CacheData<E> extends j.a_2<E> {
        public int minDepth;
        public E object;

        public CacheData(int depth, E object) {
            super(depth, object);
            this.minDepth = depth;
            this.object = object;
        }
    }
}
