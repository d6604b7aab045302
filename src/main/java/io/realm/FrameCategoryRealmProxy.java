/*
 * Maps the FrameCategory model onto the storage table "class_FrameCategory", which has an integer
 * primary key frameCat_id and two nullable string columns. initTable creates that table when it is
 * absent, and validateTable checks an existing one and returns the ColumnInfo whose column indexes
 * every accessor uses to reach cells of the bound row. Where this class builds a proxy itself, it
 * binds it by assigning realm and row; the JSON, copy and update paths then all push values
 * through the same setters. createDetachedCopy goes the other way, copying row values into a plain
 * FrameCategory. equals and hashCode identify a proxy by Realm path, table name and row index, not
 * by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.example.photoframe.realmdb.FrameCategory;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FrameCategoryRealmProxy extends FrameCategory
    implements io.realm.internal.RealmObjectProxy {

    /**
     * Resolves each of the three column indexes once, by name, from the given table, so accessors
     * can address cells by index instead of by name. The same name-to-index pairs are also handed
     * to setIndicesMap.
     */
    static final class ColumnInfo extends io.realm.internal.ColumnInfo {

        public final long frameCatIdIndex;
        public final long categoryNameIndex;
        public final long categotyThumbnailIndex;

        ColumnInfo(String realmPath, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.frameCatIdIndex = getValidColumnIndex(realmPath, table, "FrameCategory", "frameCat_id");
            indicesMap.put("frameCat_id", this.frameCatIdIndex);

            this.categoryNameIndex = getValidColumnIndex(realmPath, table, "FrameCategory", "category_name");
            indicesMap.put("category_name", this.categoryNameIndex);

            this.categotyThumbnailIndex = getValidColumnIndex(realmPath, table, "FrameCategory", "categoty_thumbnail");
            indicesMap.put("categoty_thumbnail", this.categotyThumbnailIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indexes shared with the accessors. The constructor argument must really be a
     * FrameCategoryRealmProxy.ColumnInfo, or the cast there throws ClassCastException.
     */
    private final FrameCategoryRealmProxy.ColumnInfo columnInfo;

    /**
     * Field names in column order, wrapped unmodifiable so callers of getFieldNames cannot change
     * the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("frameCat_id");
        fieldNames.add("category_name");
        fieldNames.add("categoty_thumbnail");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    FrameCategoryRealmProxy(io.realm.internal.ColumnInfo columnInfo) {
        this.columnInfo = (FrameCategoryRealmProxy.ColumnInfo) columnInfo;
    }

    @Override
    public int getFrameCat_id() {
        // Every accessor calls realm.checkIfValid() before touching the row, so no row access happens without
        // that call first.
        realm.checkIfValid();
        // The cell holds a long and the cast keeps only its low 32 bits, so a value written
        // through the int setter comes back unchanged.
        return (int) row.getLong(columnInfo.frameCatIdIndex);
    }

    @Override
    public void setFrameCat_id(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.frameCatIdIndex, value);
    }
    @Override
    public String getCategory_name() {
        realm.checkIfValid();
        return row.getString(columnInfo.categoryNameIndex);
    }

    @Override
    public void setCategory_name(String value) {
        realm.checkIfValid();
        // A null name clears the cell through row.setNull instead of writing a string; the column is
        // created nullable in initTable.
        if (value == null) {
            row.setNull(columnInfo.categoryNameIndex);
            return;
        }
        row.setString(columnInfo.categoryNameIndex, value);
    }
    @Override
    public String getCategoty_thumbnail() {
        realm.checkIfValid();
        return row.getString(columnInfo.categotyThumbnailIndex);
    }

    @Override
    public void setCategoty_thumbnail(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.categotyThumbnailIndex);
            return;
        }
        row.setString(columnInfo.categotyThumbnailIndex, value);
    }

    /**
     * Creates the table only when it is absent: frameCat_id is a non-nullable integer with a
     * search index and is set as primary key, and both string columns are nullable. An existing
     * table is returned untouched, with no check of its columns; validateTable does that checking.
     */
    public static Table initTable(io.realm.internal.SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_FrameCategory")) {
            Table table = sharedRealm.getTable("class_FrameCategory");
            table.addColumn(RealmFieldType.INTEGER, "frameCat_id", false);
            table.addColumn(RealmFieldType.STRING, "category_name", true);
            table.addColumn(RealmFieldType.STRING, "categoty_thumbnail", true);
            table.addSearchIndex(table.getColumnIndex("frameCat_id"));
            table.setPrimaryKey("frameCat_id");
            return table;
        }
        return sharedRealm.getTable("class_FrameCategory");
    }

    /**
     * Checks an existing table against this model in a fixed order and throws
     * RealmMigrationNeededException, carrying the Realm path, at the first mismatch. On success,
     * the returned ColumnInfo is what proxies for this Realm are built from.
     */
    public static FrameCategoryRealmProxy.ColumnInfo validateTable(io.realm.internal.SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_FrameCategory")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The FrameCategory class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_FrameCategory");
        final long columnCount = table.getColumnCount();
        // The count must be exactly 3. For example, a table with an extra fourth column fails here
        // even when the three expected columns are correct.
        if (columnCount != 3) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count does not match - expected 3 but was " + columnCount);
        }
        // A name-to-type map lets each field check below look its column up by name, whatever
        // position the column has in the table.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks below need its resolved
        // indexes.
        final FrameCategoryRealmProxy.ColumnInfo columnInfo = new FrameCategoryRealmProxy.ColumnInfo(sharedRealm.getPath(), table);

        if (!columnTypes.containsKey("frameCat_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'frameCat_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("frameCat_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'frameCat_id' in existing Realm file.");
        }
        // An int field has no way to hold null, so a nullable column is rejected.
        if (table.isColumnNullable(columnInfo.frameCatIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'frameCat_id' does support null values in the existing Realm file. Use corresponding boxed type for field 'frameCat_id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The table's primary key index must be the index of frameCat_id itself; a key on another
        // column, or no key, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("frameCat_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'frameCat_id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("frameCat_id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'frameCat_id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("category_name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'category_name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("category_name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'category_name' in existing Realm file.");
        }
        // Both string columns must be nullable, which matches the setters writing null through
        // row.setNull.
        if (!table.isColumnNullable(columnInfo.categoryNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'category_name' is required. Either set @Required to field 'category_name' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("categoty_thumbnail")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'categoty_thumbnail' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("categoty_thumbnail") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'categoty_thumbnail' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.categotyThumbnailIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'categoty_thumbnail' is required. Either set @Required to field 'categoty_thumbnail' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_FrameCategory";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true and a non-null frameCat_id, an existing row with that key is looked up and
     * bound to a new proxy; otherwise a new row is created. Only keys present in the JSON are
     * written afterwards. Absent keys leave an updated row's values as they were, and explicit
     * JSON nulls clear the string columns.
     */
    public static FrameCategory createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        FrameCategory obj = null;
        if (update) {
            Table table = realm.getTable(FrameCategory.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("frameCat_id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("frameCat_id"));
                // findFirstLong gives -1 when no row has this key; obj then stays null and the
                // code falls through to creating a row.
                if (rowIndex != -1) {
                    obj = new FrameCategoryRealmProxy(realm.schema.getColumnInfo(FrameCategory.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // Three cases pick the createObject call: no frameCat_id key creates without a key, a
            // JSON null passes null, and a number passes that int.
            obj = json.has("frameCat_id") ? json.isNull("frameCat_id") ? realm.createObject(FrameCategory.class, null) : realm.createObject(FrameCategory.class, json.getInt("frameCat_id")) : realm.createObject(FrameCategory.class);
        }
        if (json.has("frameCat_id")) {
            if (json.isNull("frameCat_id")) {
                // A null frameCat_id is always rejected, because the column cannot hold null.
                throw new IllegalArgumentException("Trying to set non-nullable field frameCat_id to null.");
            } else {
                // For a row found by key above, this writes back the same key value it was found
                // by.
                obj.setFrameCat_id((int) json.getInt("frameCat_id"));
            }
        }
        if (json.has("category_name")) {
            if (json.isNull("category_name")) {
                obj.setCategory_name(null);
            } else {
                obj.setCategory_name((String) json.getString("category_name"));
            }
        }
        if (json.has("categoty_thumbnail")) {
            if (json.isNull("categoty_thumbnail")) {
                obj.setCategoty_thumbnail(null);
            } else {
                obj.setCategoty_thumbnail((String) json.getString("categoty_thumbnail"));
            }
        }
        return obj;
    }

    /**
     * Creates a row first, then fills it while streaming the name/value pairs of one JSON object;
     * unlike the JSONObject path, there is no lookup of an existing row. Unrecognised names are
     * skipped with skipValue, so the reader stays positioned at the next name.
     */
    public static FrameCategory createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        FrameCategory obj = realm.createObject(FrameCategory.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("frameCat_id")) {
                // On a null token the value is consumed with skipValue before acting, so the
                // reader does not stay on the null. For frameCat_id the null is still rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field frameCat_id to null.");
                } else {
                    obj.setFrameCat_id((int) reader.nextInt());
                }
            } else if (name.equals("category_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCategory_name(null);
                } else {
                    obj.setCategory_name((String) reader.nextString());
                }
            } else if (name.equals("categoty_thumbnail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCategoty_thumbnail(null);
                } else {
                    obj.setCategoty_thumbnail((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object that already belongs to a Realm at the same path is returned as is. With update
     * true, the object's frameCat_id is looked up: a hit binds a proxy to that row, records it in
     * cache and overwrites it through update; a miss falls through to copy. Example: with update
     * true, key 7 already stored gets a new name and thumbnail, while a missing key 7 gets a new
     * row 7.
     */
    public static FrameCategory copyOrUpdate(Realm realm, FrameCategory object, boolean update, Map<RealmObject, io.realm.internal.RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        FrameCategory realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(FrameCategory.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getFrameCat_id());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                realmObject = new FrameCategoryRealmProxy(realm.schema.getColumnInfo(FrameCategory.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (io.realm.internal.RealmObjectProxy) realmObject);
            }
        }
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static FrameCategory copy(Realm realm, FrameCategory newObject, boolean update, Map<RealmObject, io.realm.internal.RealmObjectProxy> cache) {
        // The row is created with its primary key before any other field is set. cache then
        // records the source object against the new proxy.
        FrameCategory realmObject = realm.createObject(FrameCategory.class, newObject.getFrameCat_id());
        cache.put(newObject, (io.realm.internal.RealmObjectProxy) realmObject);
        // This writes the same key the row was just created with.
        realmObject.setFrameCat_id(newObject.getFrameCat_id());
        realmObject.setCategory_name(newObject.getCategory_name());
        realmObject.setCategoty_thumbnail(newObject.getCategoty_thumbnail());
        return realmObject;
    }

    /**
     * The primary key is not rewritten, since the row was found by that same key; only the two
     * string columns take the new object's values.
     */
    static FrameCategory update(Realm realm, FrameCategory realmObject, FrameCategory newObject, Map<RealmObject, io.realm.internal.RealmObjectProxy> cache) {
        realmObject.setCategory_name(newObject.getCategory_name());
        realmObject.setCategoty_thumbnail(newObject.getCategoty_thumbnail());
        return realmObject;
    }

    /**
     * Copies row values into a plain FrameCategory. cache maps each source object to its copy and
     * the smallest depth at which it was copied, so an object reached again is not copied twice.
     */
    public static FrameCategory createDetachedCopy(FrameCategory realmObject, int currentDepth, int maxDepth, Map<RealmObject, io.realm.internal.RealmObjectProxy.CacheData<RealmObject>> cache) {
        // Gives null past the depth limit or for null input. For example, currentDepth 4 with
        // maxDepth 3 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.RealmObjectProxy.CacheData<RealmObject> cachedObject = (io.realm.internal.RealmObjectProxy.CacheData<RealmObject>) cache.get(realmObject);
        FrameCategory standaloneObject;
        if (cachedObject != null) {
            // Example: an object cached at minDepth 2 and reached again at depth 3 is returned
            // unchanged. If it is reached at depth 1 instead, the same copy is reused, minDepth is
            // lowered to 1, and its fields are copied again below.
            if (currentDepth >= cachedObject.minDepth) {
                return (FrameCategory)cachedObject.object;
            } else {
                standaloneObject = (FrameCategory)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new FrameCategory();
            cache.put(realmObject, new io.realm.internal.RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setFrameCat_id(realmObject.getFrameCat_id());
        standaloneObject.setCategory_name(realmObject.getCategory_name());
        standaloneObject.setCategoty_thumbnail(realmObject.getCategoty_thumbnail());
        return standaloneObject;
    }



    @Override
    public String toString() {
        // An invalid object prints a fixed text without reading the row, since each accessor calls
        // checkIfValid.
        if (!isValid()) {
            return "Invalid object";
        }
        // Nulls print as the word null. Example: FrameCategory =
        // [{frameCat_id:3},{category_name:null},{categoty_thumbnail:a.png}].
        StringBuilder stringBuilder = new StringBuilder("FrameCategory = [");
        stringBuilder.append("{frameCat_id:");
        stringBuilder.append(getFrameCat_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category_name:");
        stringBuilder.append(getCategory_name() != null ? getCategory_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoty_thumbnail:");
        stringBuilder.append(getCategoty_thumbnail() != null ? getCategoty_thumbnail() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash comes from Realm path, table name and row index, not from field values, so two
        // proxies bound to the same row hash alike, matching equals.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long columnIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xoring its high and low halves. For example,
        // index 5 contributes 5.
        result = 31 * result + (int) (columnIndex ^ (columnIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a plain FrameCategory never equals a proxy, even with identical
        // field values.
        if (o == null || getClass() != o.getClass()) return false;
        FrameCategoryRealmProxy aFrameCategory = (FrameCategoryRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aFrameCategory.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aFrameCategory.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Proxies are equal when path, table name and row index all match. Field contents are
        // never compared.
        if (row.getIndex() != aFrameCategory.row.getIndex()) return false;

        return true;
    }
}
