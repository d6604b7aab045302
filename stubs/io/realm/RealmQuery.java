/* Part of the in-memory stand-in for Realm (see Realm.java): a query with equal-to filters. */
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> modelClass;
    private final Map<String, String> equalTo = new LinkedHashMap<String, String>();

    RealmQuery(Realm realm, Class<E> modelClass) {
        this.realm = realm;
        this.modelClass = modelClass;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        equalTo.put(field, value);
        return this;
    }

    public RealmResults<E> findAll() {
        Table table = realm.getTable(modelClass);
        List<E> matches = new ArrayList<E>();
        for (long rowIndex = 0; rowIndex < table.size(); rowIndex++) {
            boolean match = true;
            for (Map.Entry<String, String> filter : equalTo.entrySet()) {
                // A field not in the model ends in a NullPointerException, where Realm throws
                // IllegalArgumentException.
                match &= Objects.equals(table.getUncheckedRow(rowIndex).getString(realm.schema.getColumnInfo(modelClass).indexOf(filter.getKey())), filter.getValue());
            }
            if (match) {
                matches.add(realm.proxy(modelClass, rowIndex));
            }
        }
        return new RealmResults<E>(matches);
    }

    public E findFirst() {
        RealmResults<E> matches = findAll();
        return matches.size() == 0 ? null : matches.get(0);
    }
}
