/* Part of the in-memory stand-in for Realm (see Realm.java): the other name of the models' base. */
package io.realm;

public abstract class RealmObject extends k {
}
