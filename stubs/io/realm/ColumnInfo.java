/* Part of the in-memory stand-in for Realm (see Realm.java): column indices under the names one proxy uses. */
package io.realm;

import io.realm.internal.Table;

import java.util.Map;

public abstract class ColumnInfo extends io.realm.internal.ColumnInfo {
    protected final long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
        return a(realmPath, table, className, columnName);
    }

    protected final void setIndicesMap(Map<String, Long> indicesMap) {
        a(indicesMap);
    }
}
