/* Part of the in-memory stand-in for Realm (see e.java): the name some generated proxies use for the store. */
package io.realm;

public class Realm extends e {
    Realm() {
    }
}
