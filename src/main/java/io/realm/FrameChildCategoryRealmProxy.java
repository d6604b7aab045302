/*
 * Maps the FrameChildCategory model onto a Realm table named "class_FrameChildCategory", whose
 * integer column Child_Frame_Category_Id is the primary key and whose four string columns may hold
 * null. initTable creates that table and validateTable checks an existing one. validateTable
 * returns a ColumnInfo holding the column indices, which each proxy instance uses to read and
 * write its bound row through its overridden getters and setters. Static helpers move data in and
 * out: copyOrUpdate, copy and update write standalone objects into the Realm, createDetachedCopy
 * reads rows back out, and two JSON readers build or update rows from a JSONObject or a JsonReader
 * stream.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.Table;

/**
 * Subclasses the model so that every getter and setter reads or writes the inherited row instead
 * of plain fields; the inherited realm and row fields must both be set before any accessor is
 * called.
 */
public class FrameChildCategoryRealmProxy extends com.example.photoframe.realmdb.FrameChildCategory
    implements io.realm.internal.RealmObjectProxy
{
    /**
     * Lists the five field names in the same order that initTable adds the columns; the list is
     * wrapped as unmodifiable so callers of getFieldNames cannot change it.
     */
    private static final java.util.List<java.lang.String> FIELD_NAMES;

    static
    {
        final java.util.List<java.lang.String> fieldNames = new java.util.ArrayList();
        fieldNames.add("Child_Frame_Category_Id");
        fieldNames.add("FrameCategory_Id");
        fieldNames.add("Status");
        fieldNames.add("Img_name");
        fieldNames.add("thumbnail_img");
        FIELD_NAMES = java.util.Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this table, fixed once at construction so accessors never look columns up
     * by name.
     */
    private final FrameChildCategoryRealmProxy.ColumnInfo columnInfo;

    /**
     * The cast requires the ColumnInfo built by this class's validateTable; a ColumnInfo of any
     * other type fails here with ClassCastException.
     */
    FrameChildCategoryRealmProxy(io.realm.internal.ColumnInfo columnInfo)
    {
        this.columnInfo =
            (FrameChildCategoryRealmProxy.ColumnInfo) columnInfo;
    }

    /**
     * Creates a new row keyed by the source's Child_Frame_Category_Id, then copies all five fields
     * from the standalone source onto it and returns the managed object.
     */
    public static com.example.photoframe.realmdb.FrameChildCategory copy(Realm realm,
            com.example.photoframe.realmdb.FrameChildCategory newObject,
            boolean update,
            java.util.Map<RealmObject,
            io.realm.internal.RealmObjectProxy> cache)
    {
        com.example.photoframe.realmdb.FrameChildCategory realmObject = realm.createObject(com.example.photoframe.realmdb.FrameChildCategory.class,
                newObject.getChild_Frame_Category_Id());
        // Records the source-to-managed pair in the caller's map before the fields are copied; the
        // cast relies on createObject returning a proxy that implements RealmObjectProxy.
        cache.put(newObject, (io.realm.internal.RealmObjectProxy) realmObject);
        realmObject.setChild_Frame_Category_Id(newObject.getChild_Frame_Category_Id());
        realmObject.setFrameCategory_Id(newObject.getFrameCategory_Id());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setImg_name(newObject.getImg_name());
        realmObject.setThumbnail_img(newObject.getThumbnail_img());
        return realmObject;
    }

    /**
     * Returns the argument unchanged when it already lives in a Realm at the same file path.
     * Otherwise, with update true, it looks the key up: a hit updates that row in place and a miss
     * falls back to copy. With update false it goes straight to copy.
     */
    public static com.example.photoframe.realmdb.FrameChildCategory copyOrUpdate(Realm realm,
            com.example.photoframe.realmdb.FrameChildCategory object,
            boolean update,
            java.util.Map<RealmObject,
            io.realm.internal.RealmObjectProxy> cache)
    {
        // A null realm marks a standalone object; comparing by path means an object from another
        // Realm instance on the same file also counts as already stored.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath()))
        {
            return object;
        }
        com.example.photoframe.realmdb.FrameChildCategory realmObject = null;
        // Starts from the caller's flag and is cleared below when no row matches, so the final
        // branch picks copy for unknown keys.
        boolean canUpdate = update;
        if (canUpdate)
        {
            Table table = realm.getTable(com.example.photoframe.realmdb.FrameChildCategory.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getChild_Frame_Category_Id());
            // -1 means no row holds this primary key
            if (rowIndex != -1L)
            {
                // Wraps the found row in a fresh proxy using the schema's ColumnInfo; realm and
                // row are assigned next, and both are needed before update calls any setter.
                realmObject = new io.realm.FrameChildCategoryRealmProxy(
                    realm.schema.getColumnInfo(com.example.photoframe.realmdb.FrameChildCategory.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Registers the pair in the map just as copy does, so the caller's map holds the
                // managed object whichever branch runs.
                cache.put(object, (io.realm.internal.RealmObjectProxy) realmObject);
            } else
            {
                canUpdate = false;
            }
        }

        if (canUpdate)
        {
            return update(realm, realmObject, object, cache);
        } else
        {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Returns null when the depth passes maxDepth or the input is null. The map is keyed by the
     * managed object, and each entry stores the standalone copy with the smallest depth it was
     * reached at. Only the five scalar fields are copied.
     */
    public static com.example.photoframe.realmdb.FrameChildCategory createDetachedCopy(
            com.example.photoframe.realmdb.FrameChildCategory realmObject,
            int currentDepth,
            int maxDepth,
            java.util.Map<RealmObject,
            io.realm.internal.RealmObjectProxy.CacheData<RealmObject>> cache)
    {
        if (currentDepth > maxDepth || realmObject == null)
        {
            return null;
        }
        io.realm.internal.RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
        com.example.photoframe.realmdb.FrameChildCategory standaloneObject;
        if (cachedObject != null)
        {
            // Example: an object cached at depth 2 and met again at depth 3 is returned as is; met
            // at depth 1, the same standalone object is reused, its minDepth drops to 1 and its
            // fields are copied again.
            if (currentDepth >= cachedObject.minDepth)
            {
                return (com.example.photoframe.realmdb.FrameChildCategory) cachedObject.object;
            }
            standaloneObject = (com.example.photoframe.realmdb.FrameChildCategory) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        else
        {
            // The map entry is added before the fields are set, so a later lookup of the same
            // managed object finds this copy.
            standaloneObject = new com.example.photoframe.realmdb.FrameChildCategory();
            cache.put(realmObject,
                new io.realm.internal.RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setChild_Frame_Category_Id(realmObject.getChild_Frame_Category_Id());
        standaloneObject.setFrameCategory_Id(realmObject.getFrameCategory_Id());
        standaloneObject.setStatus(realmObject.getStatus());
        standaloneObject.setImg_name(realmObject.getImg_name());
        standaloneObject.setThumbnail_img(realmObject.getThumbnail_img());
        return standaloneObject;
    }

    /**
     * With update true and a non-null key in the JSON, an existing row with that key is reused.
     * Otherwise a new row is created, keyed by the JSON key or, when the key is absent, by
     * createObject's own choice. Each field is then written only if its name is present in the
     * JSON.
     */
    public static com.example.photoframe.realmdb.FrameChildCategory createOrUpdateUsingJsonObject(
            Realm realm, org.json.JSONObject json, boolean update)
            throws org.json.JSONException
    {
        com.example.photoframe.realmdb.FrameChildCategory obj = null;
        if (update)
        {
            Table table = realm.getTable(com.example.photoframe.realmdb.FrameChildCategory.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("Child_Frame_Category_Id"))
            {
                // The lookup reads the key with getLong, while the create path below reads it with
                // getInt cast to int.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("Child_Frame_Category_Id"));
                if (rowIndex != -1L)
                {
                    obj = new io.realm.FrameChildCategoryRealmProxy(
                        realm.schema.getColumnInfo(com.example.photoframe.realmdb.FrameChildCategory.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false, the key is null or absent, or no row matched, so a new row
        // is always made here.
        if (obj == null)
        {
            if (json.has("Child_Frame_Category_Id"))
            {
                if (json.isNull("Child_Frame_Category_Id"))
                {
                    obj = realm.createObject(com.example.photoframe.realmdb.FrameChildCategory.class,
                            null);
                } else
                {
                    obj = realm.createObject(com.example.photoframe.realmdb.FrameChildCategory.class,
                            (int) json.getInt("Child_Frame_Category_Id"));
                }
            } else
            {
                obj = realm.createObject(com.example.photoframe.realmdb.FrameChildCategory.class);
            }
        }
        // A JSON null key ends in IllegalArgumentException because the key column is non-nullable;
        // a present key is written again, which leaves a row found by that key unchanged.
        if (json.has("Child_Frame_Category_Id"))
        {
            if (json.isNull("Child_Frame_Category_Id"))
            {
                throw new IllegalArgumentException(
                        "Trying to set non-nullable field Child_Frame_Category_Id to null.");
            } else
            {
                obj.setChild_Frame_Category_Id((int) json.getInt("Child_Frame_Category_Id"));
            }
        }
        // Each string field follows one rule: absent leaves the stored value as it was, JSON null
        // clears it to null, and any other value is stored from getString.
        if (json.has("FrameCategory_Id"))
        {
            if (json.isNull("FrameCategory_Id"))
            {
                obj.setFrameCategory_Id(null);
            } else
            {
                obj.setFrameCategory_Id((java.lang.String) json.getString("FrameCategory_Id"));
            }
        }
        if (json.has("Status"))
        {
            if (json.isNull("Status"))
            {
                obj.setStatus(null);
            } else
            {
                obj.setStatus((java.lang.String) json.getString("Status"));
            }
        }
        if (json.has("Img_name"))
        {
            if (json.isNull("Img_name"))
            {
                obj.setImg_name(null);
            } else
            {
                obj.setImg_name((java.lang.String) json.getString("Img_name"));
            }
        }
        if (json.has("thumbnail_img"))
        {
            if (json.isNull("thumbnail_img"))
            {
                obj.setThumbnail_img(null);
            } else
            {
                obj.setThumbnail_img((java.lang.String) json.getString("thumbnail_img"));
            }
        }
        return obj;
    }

    /**
     * Creates a new row first and then fills it as members arrive, in whatever order the stream
     * gives them. The reader must be positioned at the start of an object, and it is left just
     * past that object's closing brace.
     */
    public static com.example.photoframe.realmdb.FrameChildCategory createUsingJsonStream(
            Realm realm, JsonReader reader)
            throws java.io.IOException
    {
        com.example.photoframe.realmdb.FrameChildCategory obj = realm.createObject(com.example.photoframe.realmdb.FrameChildCategory.class);
        reader.beginObject();
        while (reader.hasNext())
        {
            String name = reader.nextName();
            if (name.equals("Child_Frame_Category_Id"))
            {
                if (reader.peek() == JsonToken.NULL)
                {
                    // The null token is consumed before the exception is thrown, so the reader
                    // sits after this member's value.
                    reader.skipValue();
                    throw new IllegalArgumentException(
                            "Trying to set non-nullable field Child_Frame_Category_Id to null.");
                }
                else
                {
                    // nextInt reads the number for the key column; the createObject call above
                    // passes no key value.
                    obj.setChild_Frame_Category_Id((int) reader.nextInt());
                }
            }
            else if (name.equals("FrameCategory_Id"))
            {
                // Each string member follows one rule: a JSON null is skipped and stored as null,
                // and anything else is read with nextString.
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    obj.setFrameCategory_Id(null);
                }
                else
                {
                    obj.setFrameCategory_Id((java.lang.String) reader.nextString());
                }
            }
            else if (name.equals("Status"))
            {
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    obj.setStatus(null);
                }
                else
                {
                    obj.setStatus((java.lang.String) reader.nextString());
                }
            }
            else if (name.equals("Img_name"))
            {
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    obj.setImg_name(null);
                }
                else
                {
                    obj.setImg_name((java.lang.String) reader.nextString());
                }
            }
            else if (name.equals("thumbnail_img"))
            {
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    obj.setThumbnail_img(null);
                }
                else
                {
                    obj.setThumbnail_img((java.lang.String) reader.nextString());
                }
            }
            else
            {
                // Members that match none of the five names are skipped whole, so extra keys in
                // the input do not stop parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the reader can continue with whatever follows this object.
        reader.endObject();
        return obj;
    }

    public static java.util.List<java.lang.String> getFieldNames()
    {
        return FIELD_NAMES;
    }

    public static java.lang.String getTableName()
    {
        // The same literal is used by initTable and validateTable to find this class's table.
        return "class_FrameChildCategory";
    }

    /**
     * Builds the table only when it does not exist yet; an existing table is returned without any
     * checks, since validateTable does the checking.
     */
    public static Table initTable(io.realm.internal.SharedRealm sharedRealm)
    {
        if (!sharedRealm.hasTable("class_FrameChildCategory"))
        {
            Table table = sharedRealm.getTable("class_FrameChildCategory");
            // The third argument is the nullable flag: false for the integer key and true for the
            // four strings, which is exactly what validateTable later demands.
            table.addColumn(RealmFieldType.INTEGER, "Child_Frame_Category_Id", false);
            table.addColumn(RealmFieldType.STRING, "FrameCategory_Id", true);
            table.addColumn(RealmFieldType.STRING, "Status", true);
            table.addColumn(RealmFieldType.STRING, "Img_name", true);
            table.addColumn(RealmFieldType.STRING, "thumbnail_img", true);
            // The search index is added before the key is set, and validateTable requires both on
            // this column.
            table.addSearchIndex(table.getColumnIndex("Child_Frame_Category_Id"));
            table.setPrimaryKey("Child_Frame_Category_Id");
            return table;
        }
        return sharedRealm.getTable("class_FrameChildCategory");
    }

    /**
     * Overwrites the four non-key fields of a managed row with the values from newObject; the key
     * is left alone because the row was found by it. The map argument is not read here.
     */
    static com.example.photoframe.realmdb.FrameChildCategory update(Realm realm,
            com.example.photoframe.realmdb.FrameChildCategory realmObject,
            com.example.photoframe.realmdb.FrameChildCategory newObject,
            java.util.Map<RealmObject,
            io.realm.internal.RealmObjectProxy> cache)
    {
        realmObject.setFrameCategory_Id(newObject.getFrameCategory_Id());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setImg_name(newObject.getImg_name());
        realmObject.setThumbnail_img(newObject.getThumbnail_img());
        return realmObject;
    }

    /**
     * Checks in a fixed order and stops at the first mismatch with a RealmMigrationNeededException
     * that carries the file path. The table must exist and have exactly 5 columns. Each field must
     * then be present with the right type and nullability, and the key must also be the primary
     * key and indexed. Example: a table with 6 columns fails at the count check before any field
     * is examined.
     */
    public static FrameChildCategoryRealmProxy.ColumnInfo validateTable(
            io.realm.internal.SharedRealm sharedRealm)
    {
        if (!sharedRealm.hasTable("class_FrameChildCategory")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "The FrameChildCategory class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_FrameChildCategory");
        final long columnCount = table.getColumnCount();
        if (columnCount != 5) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Field count does not match - expected 5 but was " + columnCount);
        }
        // Maps each column name to its type so the checks below do not depend on column order.
        java.util.Map<java.lang.String, RealmFieldType> columnTypes = new java.util.HashMap<java.lang.String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }
        final FrameChildCategoryRealmProxy.ColumnInfo columnInfo =
                new FrameChildCategoryRealmProxy.ColumnInfo(
                    sharedRealm.getPath(), table);

        if (!columnTypes.containsKey("Child_Frame_Category_Id")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Missing field 'Child_Frame_Category_Id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Child_Frame_Category_Id") != RealmFieldType.INTEGER) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Invalid type 'int' for field 'Child_Frame_Category_Id' in existing Realm file.");
        }
        // The key is read and written as a primitive int, so a nullable key column is rejected;
        // the string columns below must instead be nullable.
        if (table.isColumnNullable(columnInfo.childFrameCategoryIdColumn)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Field 'Child_Frame_Category_Id' does support null values in the existing Realm file. Use corresponding boxed type for field 'Child_Frame_Category_Id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey returns a column index, and that index must be the key column's own.
        if (table.getPrimaryKey() != table.getColumnIndex("Child_Frame_Category_Id")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Primary key not defined for field 'Child_Frame_Category_Id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("Child_Frame_Category_Id"))) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Index not defined for field 'Child_Frame_Category_Id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("FrameCategory_Id")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Missing field 'FrameCategory_Id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("FrameCategory_Id") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Invalid type 'String' for field 'FrameCategory_Id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.frameCategoryIdColumn)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Field 'FrameCategory_Id' is required. Either set @Required to field 'FrameCategory_Id' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("Status")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Missing field 'Status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Status") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Invalid type 'String' for field 'Status' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.statusColumn)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Field 'Status' is required. Either set @Required to field 'Status' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("Img_name")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Missing field 'Img_name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Img_name") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Invalid type 'String' for field 'Img_name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imgNameColumn)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Field 'Img_name' is required. Either set @Required to field 'Img_name' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("thumbnail_img")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Missing field 'thumbnail_img' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("thumbnail_img") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Invalid type 'String' for field 'thumbnail_img' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.thumbnailImgColumn)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(),
                    "Field 'thumbnail_img' is required. Either set @Required to field 'thumbnail_img' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    /**
     * Two proxies are equal when they share the same class, the same Realm path, the same table
     * name and the same row index; field values are not compared. Two null paths, or two null
     * table names, count as a match.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FrameChildCategoryRealmProxy aFrameChildCategory = (FrameChildCategoryRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aFrameChildCategory.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aFrameChildCategory.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aFrameChildCategory.row.getIndex()) return false;

        return true;
    }

    @Override
    public int getChild_Frame_Category_Id() {
        // Every accessor calls realm.checkIfValid() first, before it touches the row.
        realm.checkIfValid();
        // The row stores a long, and the cast narrows it back to an int.
        return (int) row.getLong(columnInfo.childFrameCategoryIdColumn);
    }

    @Override
    public java.lang.String getFrameCategory_Id() {
        realm.checkIfValid();
        return row.getString(columnInfo.frameCategoryIdColumn);
    }

    @Override
    public java.lang.String getImg_name() {
        realm.checkIfValid();
        return row.getString(columnInfo.imgNameColumn);
    }

    @Override
    public java.lang.String getStatus() {
        realm.checkIfValid();
        return row.getString(columnInfo.statusColumn);
    }

    @Override
    public java.lang.String getThumbnail_img() {
        realm.checkIfValid();
        return row.getString(columnInfo.thumbnailImgColumn);
    }

    /**
     * Hashes the same three parts that equals compares, so equal proxies get equal codes. The long
     * row index is folded by XOR-ing its high half into its low half; for example, row 5
     * contributes 5 ^ 0 = 5.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Starts from 17 and multiplies by 31 at each step, so a change in any one part changes
        // the result.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public void setChild_Frame_Category_Id(int value) {
        realm.checkIfValid();
        // The int is widened to the long that the integer column stores.
        row.setLong(columnInfo.childFrameCategoryIdColumn, value);
    }

    @Override
    public void setFrameCategory_Id(java.lang.String value) {
        realm.checkIfValid();
        // Null is stored as a column null, which this column allows because initTable made it
        // nullable; other values go through setString.
        if (value == null)
        {
            row.setNull(columnInfo.frameCategoryIdColumn);
            return;
        }
        row.setString(columnInfo.frameCategoryIdColumn,  value);
    }

    @Override
    public void setImg_name(java.lang.String value) {
        realm.checkIfValid();
        if (value == null)
        {
            row.setNull(columnInfo.imgNameColumn);
            return;
        }
        row.setString(columnInfo.imgNameColumn,  value);
    }

    @Override
    public void setStatus(java.lang.String value) {
        realm.checkIfValid();
        if (value == null)
        {
            row.setNull(columnInfo.statusColumn);
            return;
        }
        row.setString(columnInfo.statusColumn,  value);
    }

    @Override
    public void setThumbnail_img(java.lang.String value) {
        realm.checkIfValid();
        if (value == null)
        {
            row.setNull(columnInfo.thumbnailImgColumn);
            return;
        }
        row.setString(columnInfo.thumbnailImgColumn,  value);
    }

    /**
     * An invalid object returns early, because the getters below would fail checkIfValid. Null
     * strings are shown as "null"; for example, key 3 with all strings null gives
     * "FrameChildCategory =
     * [{Child_Frame_Category_Id:3},{FrameCategory_Id:null},{Status:null},{Img_name:null},{thumbnail_img:null}]".
     */
    @Override
    public java.lang.String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        return "FrameChildCategory = [" +
                "{Child_Frame_Category_Id:" +
                getChild_Frame_Category_Id() +
                "}" +
                "," +
                "{FrameCategory_Id:" +
                (getFrameCategory_Id() != null ? getFrameCategory_Id() : "null") +
                "}" +
                "," +
                "{Status:" +
                (getStatus() != null ? getStatus() : "null") +
                "}" +
                "," +
                "{Img_name:" +
                (getImg_name() != null ? getImg_name() : "null") +
                "}" +
                "," +
                "{thumbnail_img:" +
                (getThumbnail_img() != null ? getThumbnail_img() : "null") +
                "}" +
                "]";
    }

    /**
     * Holds the five column indices, resolved once per table, that the proxy accessors read and
     * write through.
     */
    static final class ColumnInfo extends io.realm.internal.ColumnInfo
    {

        public final long childFrameCategoryIdColumn;
        public final long frameCategoryIdColumn;
        public final long statusColumn;
        public final long imgNameColumn;
        public final long thumbnailImgColumn;

        /**
         * Resolves each column index by name through the base class's getValidColumnIndex. It also
         * records each name-to-index pair in a map sized for the five columns and hands that map
         * to the base class through setIndicesMap.
         */
        ColumnInfo(String path, Table table) {
            final java.util.Map<String, Long> indicesMap = new java.util.HashMap<String, Long>(5);
            this.childFrameCategoryIdColumn = getValidColumnIndex(path, table, "FrameChildCategory", "Child_Frame_Category_Id");
            indicesMap.put("Child_Frame_Category_Id", this.childFrameCategoryIdColumn);
            this.frameCategoryIdColumn = getValidColumnIndex(path, table, "FrameChildCategory", "FrameCategory_Id");
            indicesMap.put("FrameCategory_Id", this.frameCategoryIdColumn);
            this.statusColumn = getValidColumnIndex(path, table, "FrameChildCategory", "Status");
            indicesMap.put("Status", this.statusColumn);
            this.imgNameColumn = getValidColumnIndex(path, table, "FrameChildCategory", "Img_name");
            indicesMap.put("Img_name", this.imgNameColumn);
            this.thumbnailImgColumn = getValidColumnIndex(path, table, "FrameChildCategory", "thumbnail_img");
            indicesMap.put("thumbnail_img", this.thumbnailImgColumn);
            setIndicesMap(indicesMap);
        }
    }
}
