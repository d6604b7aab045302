/* Part of the in-memory stand-in for Realm (see Realm.java). */
package io.realm;

public enum RealmFieldType {
    /**
     * Only two types here, while Realm's enum has more, such as BOOLEAN.
     */
    INTEGER, STRING
}
