// Stand-in for Realm (io.realm, realm-java 10.x): whether string conditions tell upper from lower case.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
