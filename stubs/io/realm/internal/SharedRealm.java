/* Part of the in-memory stand-in for Realm (see io/realm/Realm.java): the tables of a store, by name. */
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public class SharedRealm {
    private final Map<String, Table> tables = new HashMap<String, Table>();

    public synchronized boolean hasTable(String tableName) {
        return tables.containsKey(tableName);
    }

    /** The named table, made empty if it does not exist yet. */
    public synchronized Table getTable(String tableName) {
        Table table = tables.get(tableName);
        if (table == null) {
            table = new Table(tableName);
            tables.put(tableName, table);
        }
        return table;
    }

    /** The store's path. */
    public String getPath() {
        // Fixed text, while Realm gives the store file's path.
        return "in-memory";
    }
}
