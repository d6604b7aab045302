/*
 * In-memory stand-in for Realm (the real one is native and cannot run here). Its types and
 * members carry Realm's public names (Table's row class is the nested Table.Row here; Realm's is
 * UncheckedRow).
 * One store per running application, holding a Table per model class. As in Realm, a model's
 * table is made by its generated proxy's initTable, objects are stored through the proxy's
 * copyOrUpdate, and query results are proxies whose getters and setters read and write the rows.
 */
package io.realm;

import android.app.ActivityThread;

import io.realm.internal.Table;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    private static Realm shared;
    private static Object sharedOwner;

    private final SharedRealm sharedRealm = new SharedRealm();
    private final ReentrantLock writeLock = new ReentrantLock();
    public final RealmSchema schema = new RealmSchema();

    Realm() {
    }

    /** The store of the running application; a new start of the app begins with an empty one. */
    public static synchronized Realm getDefaultInstance() {
        Object application = ActivityThread.currentApplication();
        if (shared == null || sharedOwner != application) {
            shared = new Realm();
            sharedOwner = application;
        }
        return shared;
    }

    /** Begins a write: writes from several threads run one at a time. */
    public void beginTransaction() {
        writeLock.lock();
    }

    /** Commits the write begun by beginTransaction(). */
    public void commitTransaction() {
        // Committing on a thread that holds no write throws IllegalMonitorStateException here,
        // where Realm throws IllegalStateException.
        writeLock.unlock();
    }

    /** Stores a new object and returns its stored proxy. */
    public <E extends RealmObject> E copyToRealm(E object) {
        return copyOrUpdate(object, false);
    }

    /** Stores an object, updating the row with the same primary key if there is one. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return copyOrUpdate(object, true);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> modelClass) {
        return new RealmQuery<E>(this, modelClass);
    }

    public Table getTable(Class<?> modelClass) {
        schema.getColumnInfo(modelClass);
        return sharedRealm.getTable("class_" + modelClass.getSimpleName());
    }

    /** Adds an empty row and returns its proxy. */
    public <E extends RealmObject> E createObject(Class<E> modelClass) {
        return proxy(modelClass, getTable(modelClass).addEmptyRow());
    }

    /** Adds a row holding the given primary key and returns its proxy. */
    public <E extends RealmObject> E createObject(Class<E> modelClass, Object primaryKey) {
        Table table = getTable(modelClass);
        long rowIndex = table.addEmptyRow();
        // A String key fails the cast, and a key already taken is added again, unlike Realm, which
        // accepts String keys and throws RealmPrimaryKeyConstraintException on a duplicate.
        table.getUncheckedRow(rowIndex).setLong(table.getPrimaryKey(), ((Number) primaryKey).longValue());
        return proxy(modelClass, rowIndex);
    }

    /** Thread and state check before a row is touched: nothing to check for the in-memory store. */
    public void checkIfValid() {
    }

    public String getPath() {
        return sharedRealm.getPath();
    }

    <E extends RealmObject> E proxy(Class<E> modelClass, long rowIndex) {
        try {
            E object = modelClass.cast(proxyClass(modelClass).getDeclaredConstructors()[0].newInstance(schema.getColumnInfo(modelClass)));
            object.realm = this;
            object.row = getTable(modelClass).getUncheckedRow(rowIndex);
            return object;
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copyOrUpdate(E object, boolean update) {
        Class<?> modelClass = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
        return (E) callProxy(modelClass, "copyOrUpdate", this, object, update, new HashMap<Object, Object>());
    }

    private static Class<?> proxyClass(Class<?> modelClass) throws ClassNotFoundException {
        return Class.forName("io.realm." + modelClass.getSimpleName() + "RealmProxy");
    }

    private static Object callProxy(Class<?> modelClass, String name, Object... arguments) {
        try {
            for (Method method : proxyClass(modelClass).getDeclaredMethods()) {
                if (method.getName().equals(name)) {
                    return method.invoke(null, arguments);
                }
            }
            throw new IllegalStateException("No " + name + " for " + modelClass);
        } catch (InvocationTargetException exception) {
            if (exception.getCause() instanceof RuntimeException) {
                throw (RuntimeException) exception.getCause();
            }
            throw new IllegalStateException(exception.getCause());
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
    }

    /** The column indices of each model, from its proxy's initTable and validateTable. */
    public final class RealmSchema {
        private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<Class<?>, ColumnInfo>();

        @SuppressWarnings("unchecked")
        public synchronized <T extends ColumnInfo> T getColumnInfo(Class<?> modelClass) {
            ColumnInfo columnInfo = columnInfos.get(modelClass);
            if (columnInfo == null) {
                callProxy(modelClass, "initTable", sharedRealm);
                columnInfo = (ColumnInfo) callProxy(modelClass, "validateTable", sharedRealm);
                columnInfos.put(modelClass, columnInfo);
            }
            return (T) columnInfo;
        }
    }
}
