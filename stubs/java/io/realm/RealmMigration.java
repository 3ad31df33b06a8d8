// Stand-in for Realm (io.realm, realm-java 10.x): called when a store's schema version is older than the
// configuration's.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
