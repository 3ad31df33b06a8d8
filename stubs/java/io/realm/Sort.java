// Stand-in for Realm (io.realm, realm-java 10.x): the sort order of a query or of results.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
