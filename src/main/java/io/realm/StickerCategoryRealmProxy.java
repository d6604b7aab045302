/*
 * Binds the StickerCategory model to a Realm table named class_StickerCategory, keyed by the int
 * primary key frameCat_id, with two nullable string columns. initTable creates the table and
 * validateTable checks an existing one, returning the column indices that each proxy reads through
 * columnInfo; the accessors then read and write the row directly. JSON objects, JSON streams and
 * plain StickerCategory instances enter the table through the create, copy and update methods,
 * which look up rows by primary key when updating. createDetachedCopy goes the other way, building
 * plain objects from managed ones. Equality and hashing rest on Realm path, table name and row
 * index rather than on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.example.photoframe.realmdb.StickerCategory;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerCategoryRealmProxy extends StickerCategory
    implements RealmObjectProxy {

    /**
     * Resolves each column index by name once, so the accessors use stored numeric indices instead
     * of name lookups on every call; the map handed to setIndicesMap pairs each field name with
     * the same index kept in its final field.
     */
    static final class StickerCategoryColumnInfo extends ColumnInfo {

        /**
         * Index of the integer primary-key column that every copy and update path searches with
         * findFirstLong.
         */
        public final long frameCatIdIndex;
        public final long categoryNameIndex;
        public final long categotyThumbnailIndex;

        StickerCategoryColumnInfo(String realmPath, Table table) {
            // Capacity 3 matches the three columns registered below.
            Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.frameCatIdIndex = getValidColumnIndex(realmPath, table, "StickerCategory", "frameCat_id");
            indicesMap.put("frameCat_id", this.frameCatIdIndex);
            this.categoryNameIndex = getValidColumnIndex(realmPath, table, "StickerCategory", "category_name");
            indicesMap.put("category_name", this.categoryNameIndex);
            this.categotyThumbnailIndex = getValidColumnIndex(realmPath, table, "StickerCategory", "categoty_thumbnail");
            indicesMap.put("categoty_thumbnail", this.categotyThumbnailIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Set once in the constructor from shared schema info and cast to the concrete type, so a
     * ColumnInfo of another class would fail with ClassCastException.
     */
    private final StickerCategoryColumnInfo columnInfo;
    /**
     * Fixed order of persisted field names, wrapped unmodifiable so callers of getFieldNames
     * cannot alter it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("frameCat_id");
        fieldNames.add("category_name");
        fieldNames.add("categoty_thumbnail");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Sets only the column info; realm and row must be assigned by the caller, as
     * createOrUpdateUsingJsonObject and copyOrUpdate do, before any accessor is used.
     */
    StickerCategoryRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (StickerCategoryColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public int getFrameCat_id() {
        // Every accessor first calls realm.checkIfValid() before touching the row, and each setter does the
        // same before writing.
        realm.checkIfValid();
        // The column stores a long; the cast keeps only the low 32 bits, so a stored value outside
        // int range would come back changed.
        return (int) row.getLong(columnInfo.frameCatIdIndex);
    }

    @Override
    public void setFrameCat_id(int value) {
        realm.checkIfValid();
        // The int widens to long with no loss.
        row.setLong(columnInfo.frameCatIdIndex, value);
    }

    @Override
    public String getCategory_name() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.categoryNameIndex);
    }

    @Override
    public void setCategory_name(String value) {
        realm.checkIfValid();
        // A null name becomes an explicit null cell, which the nullable column created by
        // initTable allows, instead of going through setString.
        if (value == null) {
            row.setNull(columnInfo.categoryNameIndex);
            return;
        }
        row.setString(columnInfo.categoryNameIndex, value);
    }

    @Override
    public String getCategoty_thumbnail() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.categotyThumbnailIndex);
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
     * Same name that initTable and validateTable look up through SharedRealm.
     */
    public static String getTableName() {
        return "class_StickerCategory";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Example: with update true and json {"frameCat_id":5}, findFirstLong looks up 5 in the
     * primary key column; if a row is found a proxy is wrapped around it, otherwise a new object
     * is created with key 5. Fields are then written only for keys present in the JSON, so an
     * absent key keeps the row's current value.
     */
    public static StickerCategory createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        StickerCategory obj = null;
        if (update) {
            Table table = realm.getTable(StickerCategory.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // In org.json isNull is also true when the key is absent, so a missing or null key
            // skips the lookup and leaves rowIndex at -1.
            if (!json.isNull("frameCat_id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("frameCat_id"));
            }
            if (rowIndex != -1L) {
                obj = new StickerCategoryRealmProxy(
                    realm.schema.getColumnInfo(StickerCategory.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            // Three creation paths: a null key passes null as the primary key, a value passes it
            // as an int, and a missing key calls createObject with no key.
            if (json.has("frameCat_id")) {
                if (json.isNull("frameCat_id")) {
                    obj = realm.createObject(StickerCategory.class, null);
                } else {
                    obj = realm.createObject(StickerCategory.class, json.getInt("frameCat_id"));
                }
            } else {
                obj = realm.createObject(StickerCategory.class);
            }
        }
        // The key is written again after creation; an explicit null is rejected here because the
        // column is not nullable, but only after an object has already been created above.
        if (json.has("frameCat_id")) {
            if (json.isNull("frameCat_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field frameCat_id to null.");
            } else {
                obj.setFrameCat_id((int) json.getInt("frameCat_id"));
            }
        }
        // An absent key leaves the field alone, while a present null clears it.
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
     * Creates the object first without a primary key argument, then reads one JSON object token by
     * token and sets fields in the order they appear. Unknown names are consumed by skipValue, so
     * extra keys do not break parsing.
     */
    public static StickerCategory createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        StickerCategory obj = realm.createObject(StickerCategory.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("frameCat_id")) {
                // peek inspects the next token without consuming it, so the null has to be skipped
                // explicitly before moving on.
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
        // Consumes the closing brace so the reader is left just after this object for the caller.
        reader.endObject();
        return obj;
    }

    /**
     * Creates a row keyed by the source's frameCat_id, records the source-to-managed pair in the
     * cache before filling fields, then copies all three fields across.
     */
    public static StickerCategory copy(Realm realm, StickerCategory object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        StickerCategory realmObject = realm.createObject(StickerCategory.class, object.getFrameCat_id());
        cache.put(object, (RealmObjectProxy) realmObject);
        realmObject.setFrameCat_id(((int) object.getFrameCat_id()));
        realmObject.setCategory_name(object.getCategory_name());
        realmObject.setCategoty_thumbnail(object.getCategoty_thumbnail());
        return realmObject;
    }

    /**
     * Returns the argument unchanged when it already belongs to a Realm at the same path.
     * Otherwise, with update true, the source key is searched: for key 7 found at row index 3, a
     * proxy on row 3 is built and update overwrites its two string fields; if not found, rowIndex
     * is -1, canUpdate turns false, and copy inserts a new row.
     */
    public static StickerCategory copyOrUpdate(Realm realm, StickerCategory object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        StickerCategory realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(StickerCategory.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, ((int) object.getFrameCat_id()));
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new StickerCategoryRealmProxy(realm.schema.getColumnInfo(StickerCategory.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache entry is added before update runs so the caller's map records the
                // managed counterpart of the source.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Builds an unmanaged StickerCategory from a managed one; returns null past maxDepth or for
     * null input. The cache keeps one plain object per managed object together with the smallest
     * depth at which it was seen.
     */
    public static StickerCategory createDetachedCopy(StickerCategory realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        StickerCategory standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: cached minDepth 1 and currentDepth 2 returns the cached object as is;
                // currentDepth 0 falls through, refreshes its fields and lowers minDepth to 0.
                return (StickerCategory)cachedObject.object;
            } else {
                standaloneObject = (StickerCategory)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new StickerCategory();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        standaloneObject.setFrameCat_id(((int) realmObject.getFrameCat_id()) );
        standaloneObject.setCategory_name(realmObject.getCategory_name());
        standaloneObject.setCategoty_thumbnail(realmObject.getCategoty_thumbnail());
        return standaloneObject;
    }

    /**
     * Only the two string fields are copied; the primary key stays as is because the row was
     * located by that same key.
     */
    static StickerCategory update(Realm realm, StickerCategory realmObject, StickerCategory newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.setCategory_name(newObject.getCategory_name());
        realmObject.setCategoty_thumbnail(newObject.getCategoty_thumbnail());
        return realmObject;
    }

    /**
     * On first call creates the three columns in the same order as FIELD_NAMES; when the table
     * exists it is returned without checks, which is left to validateTable.
     */
    public static Table initTable(io.realm.internal.SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_StickerCategory")) {
            Table table = sharedRealm.getTable("class_StickerCategory");
            // The final argument is nullability: the key column is non-nullable, both string
            // columns nullable, which is exactly what validateTable demands.
            table.addColumn(RealmFieldType.INTEGER, "frameCat_id", false);
            table.addColumn(RealmFieldType.STRING, "category_name", true);
            table.addColumn(RealmFieldType.STRING, "categoty_thumbnail", true);
            // validateTable requires both a search index and the primary key on frameCat_id, so a
            // table built here passes those checks.
            table.addSearchIndex(table.getColumnIndex("frameCat_id"));
            table.setPrimaryKey("frameCat_id");
            return table;
        }
        return sharedRealm.getTable("class_StickerCategory");
    }

    /**
     * Throws RealmMigrationNeededException on the first mismatch: missing table, a column count
     * other than 3, then for each field its presence, type and nullability, plus primary key and
     * search index on frameCat_id. On success returns the column info that proxies are built with.
     */
    public static StickerCategoryRealmProxy.StickerCategoryColumnInfo validateTable(io.realm.internal.SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_StickerCategory")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The StickerCategory class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_StickerCategory");
        final long columnCount = table.getColumnCount();
        if (columnCount != 3) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Field count does not match - expected 3 but was " + columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Types are keyed by column name, so the checks below do not depend on column order.
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built here so the nullability checks below can use its resolved indices.
        final StickerCategoryColumnInfo columnInfo = new StickerCategoryColumnInfo(sharedRealm.getPath(), table);

        if (!columnTypes.containsKey("frameCat_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'frameCat_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("frameCat_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'frameCat_id' in existing Realm file.");
        }
        // frameCat_id maps to a primitive int, so a nullable column is rejected, while the two
        // string columns below must be nullable.
        if (table.isColumnNullable(columnInfo.frameCatIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'frameCat_id' does support null values in the existing Realm file. Use corresponding boxed type for field 'frameCat_id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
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

    @Override
    public String toString() {
        // Checked first so the getters, which call checkIfValid, run only on a valid object. A
        // valid one prints, for example, StickerCategory =
        // [{frameCat_id:5},{category_name:null},{categoty_thumbnail:a.png}].
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StickerCategory = [");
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
        // Combines Realm path, table name and row index with the 17/31 scheme, the same three
        // things equals compares, so two proxies on one row hash alike whatever their field
        // values.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by xoring its high and low halves; index 3 gives 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a plain StickerCategory never equals a proxy even with identical
        // fields.
        if (o == null || getClass() != o.getClass()) return false;
        StickerCategoryRealmProxy aStickerCategory = (StickerCategoryRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aStickerCategory.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aStickerCategory.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table but a different row index means a different object, even when every
        // field value matches.
        if (row.getIndex() != aStickerCategory.row.getIndex()) return false;

        return true;
    }

}
