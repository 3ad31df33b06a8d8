// Stand-in for Realm (io.realm.internal, realm-java 10.x): the interface of Realm's generated proxies. The
// in-memory stand-in stores the model objects themselves, so no class implements it here.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
