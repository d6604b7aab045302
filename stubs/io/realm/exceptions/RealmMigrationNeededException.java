/* Part of the in-memory stand-in for Realm (see io/realm/Realm.java): a table that does not match its model. */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String realmPath, String message) {
        super(message + " (" + realmPath + ")");
    }
}
