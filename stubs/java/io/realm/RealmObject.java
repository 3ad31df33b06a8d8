// Stand-in for Realm (io.realm, realm-java 10.x): the base of the model classes. An object stored in a Realm
// (managed) is the store's own instance; queries hand it out, copyFromRealm gives detached copies.
package io.realm;

public abstract class RealmObject {

    /** The store holding this object, null while unmanaged. */
    transient RealmStore realm$store;
    transient boolean realm$deleted;

    /** Deletes this stored object; it must be managed and the call made in a write transaction. */
    public final void deleteFromRealm() {
        RealmStore store = realm$store;
        if (store == null) {
            if (realm$deleted) {
                throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate "
                        + "RealmObjects with Realm.createObject()");
            }
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.remove(this);
    }
}
