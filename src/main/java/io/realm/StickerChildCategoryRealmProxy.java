/*
 * Maps the StickerChildCategory model onto a Realm table of five columns, with the integer
 * Child_Frame_Category_Id as primary key and four nullable strings. initTable creates that table
 * and validateTable checks an existing one, returning the column indices that every proxy instance
 * then uses through its columnInfo field. The static copy, update, detached-copy and JSON methods
 * move values between unmanaged objects, JSON input and rows. Each of them writes through the
 * proxy's setters or reads through its getters. Every getter and setter first checks that the
 * owning Realm is still valid, then reads or writes the bound row at the stored column index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.example.photoframe.realmdb.StickerChildCategory;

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

/**
 * Managed view of one table row: it holds no field values itself, and each accessor reads from or
 * writes to the row assigned by the static factories together with the realm they set.
 */
public class StickerChildCategoryRealmProxy extends StickerChildCategory
        implements RealmObjectProxy {

    /**
     * Resolves the physical index of each of the five columns in an existing table, so accessors
     * can address cells by number instead of by name.
     */
    static final class StickerChildCategoryColumnInfo extends ColumnInfo {
        public final long childFrameCategoryIdIndex;
        public final long frameCategoryIdIndex;
        public final long statusIndex;
        public final long imgNameIndex;
        public final long thumbnailImgIndex;

        /**
         * Each index is looked up by column name in the given table, with the path passed along
         * for error reporting. Each index is also recorded under its field name in a map handed to
         * setIndicesMap, so the base class can answer name-to-index lookups.
         */
        StickerChildCategoryColumnInfo(String str, Table table) {
            Map hashMap = new HashMap(5);
            this.childFrameCategoryIdIndex = getValidColumnIndex(str, table, "StickerChildCategory", "Child_Frame_Category_Id");
            hashMap.put("Child_Frame_Category_Id", Long.valueOf(this.childFrameCategoryIdIndex));
            this.frameCategoryIdIndex = getValidColumnIndex(str, table, "StickerChildCategory", "FrameCategory_Id");
            hashMap.put("FrameCategory_Id", Long.valueOf(this.frameCategoryIdIndex));
            this.statusIndex = getValidColumnIndex(str, table, "StickerChildCategory", "Status");
            hashMap.put("Status", Long.valueOf(this.statusIndex));
            this.imgNameIndex = getValidColumnIndex(str, table, "StickerChildCategory", "Img_name");
            hashMap.put("Img_name", Long.valueOf(this.imgNameIndex));
            this.thumbnailImgIndex = getValidColumnIndex(str, table, "StickerChildCategory", "thumbnail_img");
            hashMap.put("thumbnail_img", Long.valueOf(this.thumbnailImgIndex));
            setIndicesMap(hashMap);
        }
    }

    /**
     * Field names in the same order the columns are added in initTable; the list is wrapped as
     * unmodifiable, so callers of getFieldNames cannot alter it.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Shared column indices for this class's table, obtained from the schema; accessors depend on
     * it being set before any row access.
     */
    private final StickerChildCategoryColumnInfo columnInfo;

    static {
        List arrayList = new ArrayList();
        arrayList.add("Child_Frame_Category_Id");
        arrayList.add("FrameCategory_Id");
        arrayList.add("Status");
        arrayList.add("Img_name");
        arrayList.add("thumbnail_img");
        FIELD_NAMES = Collections.unmodifiableList(arrayList);
    }

    /**
     * The argument must be the StickerChildCategoryColumnInfo built for this table, otherwise the
     * cast throws ClassCastException.
     */
    StickerChildCategoryRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (StickerChildCategoryColumnInfo) columnInfo;
    }

    /**
     * Creates a new row keyed by the source's primary key, then copies all five values across
     * through the proxy's setters. The source is entered in the cache before the values are
     * copied, so the cache already maps it to its managed counterpart. The update flag is accepted
     * but not read here.
     */
    public static StickerChildCategory copy(Realm realm, StickerChildCategory newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        StickerChildCategory realmObject = realm.createObject(StickerChildCategory.class, Integer.valueOf(newObject.getChild_Frame_Category_Id()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setChild_Frame_Category_Id(newObject.getChild_Frame_Category_Id());
        realmObject.setFrameCategory_Id(newObject.getFrameCategory_Id());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setImg_name(newObject.getImg_name());
        realmObject.setThumbnail_img(newObject.getThumbnail_img());
        return realmObject;
    }

    /**
     * An object already managed by a Realm with the same file path is returned unchanged.
     * Otherwise, when update is true, the table is searched for a row whose primary key matches.
     * On a hit, a proxy is bound to that row and its non-key fields are overwritten. On a miss, or
     * when update is false, a new row is created by copy.
     */
    public static StickerChildCategory copyOrUpdate(Realm realm, StickerChildCategory object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object.realm == null || !object.realm.getPath().equals(realm.getPath())) {
            StickerChildCategoryRealmProxy realmObject = null;
            boolean canUpdate = update;
            if (update) {
                Table table = realm.getTable(StickerChildCategory.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = table.findFirstLong(pkColumnIndex, object.getChild_Frame_Category_Id());
                // findFirstLong returns -1 when no row has this key; for example, key 42 with no
                // stored row sends control to copy, which inserts a row with key 42.
                if (rowIndex == -1) {
                    canUpdate = false;
                } else {
                    // Both realm and row must be set before the proxy's accessors are used,
                    // because every getter and setter dereferences them.
                    realmObject = new StickerChildCategoryRealmProxy(realm.schema.getColumnInfo(StickerChildCategory.class));
                    realmObject.realm = realm;
                    realmObject.row = table.getUncheckedRow(rowIndex);
                    cache.put(object, realmObject);
                }
            }
            return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        } else {
            return object;
        }
    }

    /**
     * Builds a plain, unmanaged StickerChildCategory from a managed one, sharing a cache of copies
     * across a whole graph walk. The cache records the shallowest depth at which each object was
     * reached. Past maxDepth, or for a null input, the result is null.
     */
    public static StickerChildCategory createDetachedCopy(StickerChildCategory realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        StickerChildCategory unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new StickerChildCategory();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (StickerChildCategory) cachedObject.object;
        } else {
            unmanagedObject = (StickerChildCategory) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setChild_Frame_Category_Id(realmObject.getChild_Frame_Category_Id());
        unmanagedObject.setFrameCategory_Id(realmObject.getFrameCategory_Id());
        unmanagedObject.setStatus(realmObject.getStatus());
        unmanagedObject.setImg_name(realmObject.getImg_name());
        unmanagedObject.setThumbnail_img(realmObject.getThumbnail_img());
        return unmanagedObject;
    }

    /**
     * With update true and a non-null key in the JSON, an existing row with that key is reused.
     * Otherwise a row is created: with the JSON key when present, with a null key when the JSON
     * holds an explicit null, and without a key when the field is absent. Absent string fields
     * leave the row's value untouched, and explicit nulls clear it.
     */
    public static StickerChildCategory createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        StickerChildCategory stickerChildCategory = null;
        if (update) {
            Table table = realm.getTable(StickerChildCategory.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("Child_Frame_Category_Id")) {
                // The lookup reads the key as a long to match the integer column, while creation
                // below reads it with getInt.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("Child_Frame_Category_Id"));
                if (rowIndex != -1) {
                    stickerChildCategory = new StickerChildCategoryRealmProxy(realm.schema.getColumnInfo(StickerChildCategory.class));
                    stickerChildCategory.realm = realm;
                    stickerChildCategory.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (stickerChildCategory == null) {
            if (json.has("Child_Frame_Category_Id")) {
                if (json.isNull("Child_Frame_Category_Id")) {
                    stickerChildCategory = realm.createObject(StickerChildCategory.class, null);
                } else {
                    stickerChildCategory = realm.createObject(StickerChildCategory.class, Integer.valueOf(json.getInt("Child_Frame_Category_Id")));
                }
            } else {
                stickerChildCategory = realm.createObject(StickerChildCategory.class);
            }
        }
        // An explicit null for the primary key is rejected with IllegalArgumentException, because
        // the key column is non-nullable.
        if (json.has("Child_Frame_Category_Id")) {
            if (json.isNull("Child_Frame_Category_Id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field Child_Frame_Category_Id to null.");
            }
            stickerChildCategory.setChild_Frame_Category_Id(json.getInt("Child_Frame_Category_Id"));
        }
        if (json.has("FrameCategory_Id")) {
            if (json.isNull("FrameCategory_Id")) {
                stickerChildCategory.setFrameCategory_Id(null);
            } else {
                stickerChildCategory.setFrameCategory_Id(json.getString("FrameCategory_Id"));
            }
        }
        if (json.has("Status")) {
            if (json.isNull("Status")) {
                stickerChildCategory.setStatus(null);
            } else {
                stickerChildCategory.setStatus(json.getString("Status"));
            }
        }
        if (json.has("Img_name")) {
            if (json.isNull("Img_name")) {
                stickerChildCategory.setImg_name(null);
            } else {
                stickerChildCategory.setImg_name(json.getString("Img_name"));
            }
        }
        if (json.has("thumbnail_img")) {
            if (json.isNull("thumbnail_img")) {
                stickerChildCategory.setThumbnail_img(null);
            } else {
                stickerChildCategory.setThumbnail_img(json.getString("thumbnail_img"));
            }
        }
        return stickerChildCategory;
    }

    /**
     * Reads one JSON object token by token, in any field order, writing each recognised field into
     * a newly created row as it arrives. Names not among the five fields have their values
     * skipped, so unknown keys do not stop parsing.
     */
    public static StickerChildCategory createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        StickerChildCategory realmObject = realm.createObject(StickerChildCategory.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("Child_Frame_Category_Id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is left positioned
                    // after the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field Child_Frame_Category_Id to null.");
                }
                realmObject.setChild_Frame_Category_Id(reader.nextInt());
            } else if (name.equals("FrameCategory_Id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    realmObject.setFrameCategory_Id(null);
                } else {
                    realmObject.setFrameCategory_Id(reader.nextString());
                }
            } else if (name.equals("Status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    realmObject.setStatus(null);
                } else {
                    realmObject.setStatus(reader.nextString());
                }
            } else if (name.equals("Img_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    realmObject.setImg_name(null);
                } else {
                    realmObject.setImg_name(reader.nextString());
                }
            } else if (!name.equals("thumbnail_img")) {
                reader.skipValue();
            } else if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                realmObject.setThumbnail_img(null);
            } else {
                realmObject.setThumbnail_img(reader.nextString());
            }
        }
        // endObject must match beginObject above; the loop has consumed every name/value pair by
        // this point.
        reader.endObject();
        return realmObject;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Table names carry a class_ prefix before the model name; initTable and validateTable use the
     * same literal.
     */
    public static String getTableName() {
        return "class_StickerChildCategory";
    }

    /**
     * Returns the table as is if it already exists, without checking its columns. Otherwise it
     * adds the five columns in the order listed in FIELD_NAMES. The key column is added as
     * non-nullable, and the four strings as nullable.
     */
    public static Table initTable(io.realm.internal.SharedRealm sharedRealm) {
        if (sharedRealm.hasTable("class_StickerChildCategory")) {
            return sharedRealm.getTable("class_StickerChildCategory");
        }
        Table table = sharedRealm.getTable("class_StickerChildCategory");
        table.addColumn(RealmFieldType.INTEGER, "Child_Frame_Category_Id", false);
        table.addColumn(RealmFieldType.STRING, "FrameCategory_Id", true);
        table.addColumn(RealmFieldType.STRING, "Status", true);
        table.addColumn(RealmFieldType.STRING, "Img_name", true);
        table.addColumn(RealmFieldType.STRING, "thumbnail_img", true);
        // The search index is added before the column is made primary key, matching validateTable,
        // which requires both on Child_Frame_Category_Id.
        table.addSearchIndex(table.getColumnIndex("Child_Frame_Category_Id"));
        table.setPrimaryKey("Child_Frame_Category_Id");
        return table;
    }

    /**
     * Overwrites only the four non-key fields. The primary key is left alone, since the target row
     * was found by that key and already holds the same value. The cache parameter is not read.
     */
    static StickerChildCategory update(Realm realm, StickerChildCategory realmObject, StickerChildCategory newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.setFrameCategory_Id(newObject.getFrameCategory_Id());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setImg_name(newObject.getImg_name());
        realmObject.setThumbnail_img(newObject.getThumbnail_img());
        return realmObject;
    }

    /**
     * Checks an existing table against the expected schema and returns its column indices, or
     * throws RealmMigrationNeededException at the first mismatch. The checks run in a fixed order:
     * exact column count, then the key column's type, non-nullability, primary-key status and
     * search index, then each string column's presence, type and nullability. A table that does
     * not exist fails as well.
     */
    public static StickerChildCategoryColumnInfo validateTable(io.realm.internal.SharedRealm sharedRealm) {
        if (sharedRealm.hasTable("class_StickerChildCategory")) {
            Table table = sharedRealm.getTable("class_StickerChildCategory");
            // An exact count of 5 is required, so an extra column fails here even if all expected
            // ones are present.
            if (table.getColumnCount() != 5) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
            }
            // Maps each column name to its type, so the checks below can detect a missing field or
            // a wrong type by name.
            Map<String, RealmFieldType> columnTypes = new HashMap();
            for (long i = 0; i < 5; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }
            // The column info is built before the per-field checks, because the nullability checks
            // need its resolved indices.
            StickerChildCategoryColumnInfo columnInfo = new StickerChildCategoryColumnInfo(sharedRealm.getPath(), table);
            if (!columnTypes.containsKey("Child_Frame_Category_Id")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Child_Frame_Category_Id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("Child_Frame_Category_Id") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'Child_Frame_Category_Id' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.childFrameCategoryIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Child_Frame_Category_Id' does support null values in the existing Realm file. Use corresponding boxed type for field 'Child_Frame_Category_Id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            } else if (table.getPrimaryKey() != table.getColumnIndex("Child_Frame_Category_Id")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'Child_Frame_Category_Id' in existing Realm file. Add @PrimaryKey.");
            } else if (table.hasSearchIndex(table.getColumnIndex("Child_Frame_Category_Id"))) {
                if (!columnTypes.containsKey("FrameCategory_Id")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'FrameCategory_Id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if (columnTypes.get("FrameCategory_Id") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'FrameCategory_Id' in existing Realm file.");
                } else if (!table.isColumnNullable(columnInfo.frameCategoryIdIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'FrameCategory_Id' is required. Either set @Required to field 'FrameCategory_Id' or migrate using io.realm.internal.Table.convertColumnToNullable().");
                } else if (!columnTypes.containsKey("Status")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if (columnTypes.get("Status") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Status' in existing Realm file.");
                } else if (!table.isColumnNullable(columnInfo.statusIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Status' is required. Either set @Required to field 'Status' or migrate using io.realm.internal.Table.convertColumnToNullable().");
                } else if (!columnTypes.containsKey("Img_name")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Img_name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if (columnTypes.get("Img_name") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Img_name' in existing Realm file.");
                } else if (!table.isColumnNullable(columnInfo.imgNameIndex)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Img_name' is required. Either set @Required to field 'Img_name' or migrate using io.realm.internal.Table.convertColumnToNullable().");
                } else if (!columnTypes.containsKey("thumbnail_img")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'thumbnail_img' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if (columnTypes.get("thumbnail_img") != RealmFieldType.STRING) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'thumbnail_img' in existing Realm file.");
                } else if (table.isColumnNullable(columnInfo.thumbnailImgIndex)) {
                    return columnInfo;
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'thumbnail_img' is required. Either set @Required to field 'thumbnail_img' or migrate using io.realm.internal.Table.convertColumnToNullable().");
                }
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'Child_Frame_Category_Id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
        }
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "The StickerChildCategory class is missing from the schema for this Realm.");
    }

    /**
     * Two proxies are equal only when they share the same concrete class, the same Realm file
     * path, the same table name and the same row index. Values in the row are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StickerChildCategoryRealmProxy aStickerChildCategory = (StickerChildCategoryRealmProxy) o;
        String path = this.realm.getPath();
        String otherPath = aStickerChildCategory.realm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        String tableName = this.row.getTable().getName();
        String otherTableName = aStickerChildCategory.row.getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        return this.row.getIndex() == aStickerChildCategory.row.getIndex();
    }

    /**
     * Stored as a 64-bit integer and narrowed to int; checkIfValid throws if the Realm has been
     * closed or is used from a different thread.
     */
    @Override
    public int getChild_Frame_Category_Id() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.columnInfo.childFrameCategoryIdIndex);
    }

    @Override
    public String getFrameCategory_Id() {
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.frameCategoryIdIndex);
    }

    @Override
    public String getImg_name() {
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.imgNameIndex);
    }

    @Override
    public String getStatus() {
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.statusIndex);
    }

    @Override
    public String getThumbnail_img() {
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.thumbnailImgIndex);
    }

    /**
     * Combines the same three parts used by equals, so equal proxies hash alike. For example, with
     * a null path, a null table name and row index 3: (0 + 527) * 31 = 16337, plus 0 gives 16337,
     * times 31 gives 506447, plus 3 gives 506450.
     */
    @Override
    public int hashCode() {
        String realmName = this.realm.getPath();
        String tableName = this.row.getTable().getName();
        long objIndex = this.row.getIndex();
        // The row index is folded from 64 to 32 bits by XOR-ing its high half into its low half,
        // the same folding Long.hashCode uses.
        return ((((((realmName != null ? realmName.hashCode() : 0) + 527) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) (objIndex ^ (objIndex >>> 32))));
    }

    /**
     * Writes the primary key column directly; the value is widened from int to long.
     */
    @Override
    public void setChild_Frame_Category_Id(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.columnInfo.childFrameCategoryIdIndex, value);
    }

    /**
     * A null value maps to setNull, because setString is only given non-null values here; the
     * column was created nullable, so null is a valid stored state.
     */
    @Override
    public void setFrameCategory_Id(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(this.columnInfo.frameCategoryIdIndex);
        } else {
            this.row.setString(this.columnInfo.frameCategoryIdIndex, value);
        }
    }

    @Override
    public void setImg_name(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(this.columnInfo.imgNameIndex);
        } else {
            this.row.setString(this.columnInfo.imgNameIndex, value);
        }
    }

    @Override
    public void setStatus(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(this.columnInfo.statusIndex);
        } else {
            this.row.setString(this.columnInfo.statusIndex, value);
        }
    }

    @Override
    public void setThumbnail_img(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(this.columnInfo.thumbnailImgIndex);
        } else {
            this.row.setString(this.columnInfo.thumbnailImgIndex, value);
        }
    }

    /**
     * Returns a one-line dump such as StickerChildCategory =
     * [{Child_Frame_Category_Id:7},{FrameCategory_Id:null},...]. Null strings print as the word
     * null, and an invalid object yields "Invalid object" without touching the row.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StickerChildCategory = [");
        stringBuilder.append("{Child_Frame_Category_Id:");
        stringBuilder.append(getChild_Frame_Category_Id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{FrameCategory_Id:");
        // Each getter is called twice here, and each call repeats the validity check and the row
        // read.
        stringBuilder.append(getFrameCategory_Id() != null ? getFrameCategory_Id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Status:");
        stringBuilder.append(getStatus() != null ? getStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Img_name:");
        stringBuilder.append(getImg_name() != null ? getImg_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbnail_img:");
        stringBuilder.append(getThumbnail_img() != null ? getThumbnail_img() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
