/* Part of the in-memory stand-in for Realm (see io/realm/Realm.java): a table of typed columns and rows. */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class Table {
    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<RealmFieldType> columnTypes = new ArrayList<RealmFieldType>();
    private final List<Boolean> columnNullable = new ArrayList<Boolean>();
    private final Set<Long> searchIndexes = new HashSet<Long>();
    private final List<Object[]> rows = new ArrayList<Object[]>();
    private long primaryKey = -1;

    Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Adds a column; returns its index. */
    public long addColumn(RealmFieldType type, String columnName, boolean nullable) {
        columnNames.add(columnName);
        columnTypes.add(type);
        columnNullable.add(nullable);
        return columnNames.size() - 1;
    }

    /** The index of the named column, or -1. */
    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public boolean isColumnNullable(long columnIndex) {
        return columnNullable.get((int) columnIndex);
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    /** Makes the named column the primary key. */
    public void setPrimaryKey(String columnName) {
        primaryKey = getColumnIndex(columnName);
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public void addSearchIndex(long columnIndex) {
        searchIndexes.add(columnIndex);
    }

    public boolean hasSearchIndex(long columnIndex) {
        return searchIndexes.contains(columnIndex);
    }

    /** The index of the first row whose column holds the value, or -1. */
    public synchronized long findFirstLong(long columnIndex, long value) {
        for (int i = 0; i < rows.size(); i++) {
            if (Objects.equals(rows.get(i)[(int) columnIndex], value)) {
                return i;
            }
        }
        return -1;
    }

    public Row getUncheckedRow(long rowIndex) {
        return new Row(this, rowIndex);
    }

    public synchronized long size() {
        return rows.size();
    }

    public synchronized long addEmptyRow() {
        rows.add(new Object[columnNames.size()]);
        return rows.size() - 1;
    }

    private synchronized Object get(long rowIndex, long columnIndex) {
        return rows.get((int) rowIndex)[(int) columnIndex];
    }

    private synchronized void set(long rowIndex, long columnIndex, Object value) {
        rows.get((int) rowIndex)[(int) columnIndex] = value;
    }

    /** One row of a table: what a stored object's getters and setters read and write. */
    public static final class Row {
        private final Table table;
        private final long index;

        Row(Table table, long index) {
            this.table = table;
            this.index = index;
        }

        public Table getTable() {
            return table;
        }

        public long getIndex() {
            return index;
        }

        public long getLong(long columnIndex) {
            Object value = table.get(index, columnIndex);
            return value == null ? 0 : (Long) value;
        }

        public String getString(long columnIndex) {
            return (String) table.get(index, columnIndex);
        }

        /**
         * Values are written even outside a transaction, unlike Realm, which throws
         * IllegalStateException.
         */
        public void setLong(long columnIndex, long value) {
            table.set(index, columnIndex, value);
        }

        public void setString(long columnIndex, String value) {
            table.set(index, columnIndex, value);
        }

        /** Clears the cell (null). */
        public void setNull(long columnIndex) {
            // A column that is not nullable is cleared too, unlike Realm, which throws
            // IllegalArgumentException.
            table.set(index, columnIndex, null);
        }
    }
}
