/* Part of the in-memory stand-in for Realm (see e.java). */
package io.realm;

public enum RealmFieldType {
    INTEGER, STRING
}
