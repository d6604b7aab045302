/* Part of the in-memory stand-in for Realm (see Realm.java): base of the stored models. */
package io.realm;

import io.realm.internal.Table;

public abstract class RealmObject implements RealmModel {
    /** Set on stored objects (proxies): the store and the row they read and write. */
    protected Realm realm;
    protected Table.Row row;

    /**
     * Objects not yet stored give false here, while Realm reports them valid.
     */
    public final boolean isValid() {
        return row != null;
    }
}
