/* Part of the in-memory stand-in for Realm (see io/realm/Realm.java): column indices under another name. */
package io.realm.internal;

public abstract class ColumnInfo extends b_2 {
}
