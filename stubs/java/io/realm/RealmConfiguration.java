// Stand-in for Realm (io.realm, realm-java 10.x): what a Realm is opened with. Its path (the files folder of the
// context given to Realm.init, as Realm's file would lie there, and the name) picks the in-memory store; the modules
// give the classes it holds; the asset file gives the first open its initial objects.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.realm.annotations.RealmModule;

public class RealmConfiguration {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String realmDirectory;
    private final String realmFileName;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final String assetFilePath;
    /** Classes named by the modules; null when the modules allow every class. */
    private final Set<Class<?>> modelClasses;

    private RealmConfiguration(Builder builder) {
        this.realmDirectory = builder.directory;
        this.realmFileName = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
        this.assetFilePath = builder.assetFile;
        this.modelClasses = builder.modelClasses;
    }

    String getRealmFileName() {
        return realmFileName;
    }

    /** Where Realm would keep the file; it names the store. */
    String getPath() {
        return realmDirectory + "/" + realmFileName;
    }

    long getSchemaVersion() {
        return schemaVersion;
    }

    RealmMigration getMigration() {
        return migration;
    }

    String getAssetFilePath() {
        return assetFilePath;
    }

    /** The classes the modules name (empty when every class is allowed). */
    List<Class<?>> getModelClasses() {
        return modelClasses == null ? Collections.<Class<?>>emptyList() : new ArrayList<>(modelClasses);
    }

    boolean isAllowed(Class<?> clazz) {
        return modelClasses == null || modelClasses.contains(clazz);
    }

    @Override
    public String toString() {
        return "RealmConfiguration(" + realmFileName + ", schemaVersion " + schemaVersion + ")";
    }

    public static class Builder {
        private final String directory;
        private String name = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private RealmMigration migration;
        private String assetFile;
        private Set<Class<?>> modelClasses;

        public Builder() {
            this.directory = Realm.filesDirectory();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: "
                        + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public Builder assetFile(String assetFile) {
            if (assetFile == null || assetFile.isEmpty()) {
                throw new IllegalArgumentException("A non-empty asset file path must be provided");
            }
            this.assetFile = assetFile;
            return this;
        }

        /** Replaces the schema with the classes of the given @RealmModule classes' instances. */
        public Builder modules(Object baseModule, Object... additionalModules) {
            Set<Class<?>> classes = new LinkedHashSet<>();
            boolean all = false;
            List<Object> modules = new ArrayList<>();
            modules.add(baseModule);
            if (additionalModules != null) {
                Collections.addAll(modules, additionalModules);
            }
            for (Object module : modules) {
                if (module == null) {
                    continue;
                }
                RealmModule annotation = module.getClass().getAnnotation(RealmModule.class);
                if (annotation == null) {
                    throw new IllegalArgumentException(module.getClass().getCanonicalName()
                            + " is not a RealmModule. Add @RealmModule to the class definition.");
                }
                all |= annotation.allClasses();
                Collections.addAll(classes, annotation.classes());
            }
            this.modelClasses = all ? null : classes;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
