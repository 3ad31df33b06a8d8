// Stand-in for Realm (io.realm, realm-java 10.x), the object store the app keeps its data in. Realm's own
// library runs on Android native code only; this stand-in keeps one in-memory store per configuration path
// (RealmStore: files folder + name), shared by every instance opened on it in the process. As with Realm, a thread gets the
// same instance for a configuration until it closed it as often as it got it; writes happen in transactions.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import io.realm.exceptions.RealmException;

public class Realm implements Closeable {

    private static final String TAG = "Realm";

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private static final ThreadLocal<Map<String, Realm>> THREAD_INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    private static final ExecutorService ASYNC = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "RealmAsyncTransaction");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final RealmConfiguration configuration;
    final RealmStore store;
    private int references;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    // ---------------------------------------------------------------- opening

    /**
     * Keeps the application context (its assets hold the asset files, its files folder the stores) and sets the
     * default configuration. A later call with another application (a new test's) takes that one.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != applicationContext) {
            applicationContext = app;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized String filesDirectory() {
        return applicationContext == null ? "" : applicationContext.getFilesDir().getAbsolutePath();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> instances = THREAD_INSTANCES.get();
        Realm realm = instances.get(configuration.getPath());
        if (realm == null || realm.references <= 0) {
            Context context;
            synchronized (Realm.class) {
                context = applicationContext;
            }
            realm = new Realm(configuration, RealmStore.open(configuration, context));
            instances.put(configuration.getPath(), realm);
        }
        realm.references++;
        return realm;
    }

    /** Nothing to compact in memory: true when no instance of the configuration is open anywhere. */
    public static boolean compactRealm(RealmConfiguration configuration) {
        return RealmStore.compact(configuration);
    }

    /** Drops the configuration's store; throws while an instance of it is open. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration);
    }

    /** Closes one reference; the instance is closed once every getInstance is matched by a close. */
    @Override
    public void close() {
        if (references <= 0) {
            return;
        }
        references--;
        if (references == 0) {
            if (inTransaction) {
                cancelTransaction();
            }
            Map<String, Realm> instances = THREAD_INSTANCES.get();
            if (instances.get(configuration.getPath()) == this) {
                instances.remove(configuration.getPath());
            }
            store.closeInstance();
        }
    }

    public boolean isClosed() {
        return references <= 0;
    }

    void checkOpen() {
        if (references <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    // ---------------------------------------------------------------- transactions

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getRealmFileName());
        }
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        inTransaction = false;
        store.commit();
    }

    public void cancelTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        inTransaction = false;
        store.rollback();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Runs the transaction and commits it; on an exception it is cancelled and the exception rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            } else {
                Log.w(TAG, "Could not cancel transaction, not currently in a transaction.");
            }
            throw e;
        }
    }

    /**
     * Runs the transaction on a background thread with its own instance; onSuccess comes on this thread's
     * looper (directly on the background thread when this thread has none).
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        final RealmConfiguration config = configuration;
        final Looper looper = Looper.myLooper();
        ASYNC.execute(new Runnable() {
            @Override
            public void run() {
                Realm background = Realm.getInstance(config);
                try {
                    background.executeTransaction(transaction);
                } catch (final Throwable e) {
                    Log.e(TAG, "An exception was thrown in the background transaction", e);
                    return;
                } finally {
                    background.close();
                }
                if (onSuccess == null) {
                    return;
                }
                Runnable success = new Runnable() {
                    @Override
                    public void run() {
                        onSuccess.onSuccess();
                    }
                };
                if (looper != null) {
                    new Handler(looper).post(success);
                } else {
                    success.run();
                }
            }
        });
    }

    // ---------------------------------------------------------------- reading

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        checkClass(clazz);
        return new RealmQuery<>(this, clazz, null);
    }

    /** A detached copy of a stored object. */
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        checkOpen();
        if (realmObject == null || realmObject.realm$store == null) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        @SuppressWarnings("unchecked")
        E copy = (E) RealmStore.model(realmObject.getClass()).copy(realmObject);
        return copy;
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        for (E object : realmObjects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    // ---------------------------------------------------------------- writing

    /** Stores a copy of the object; a primary key that is already stored is an error. */
    public void insert(RealmObject object) {
        checkWritable(object);
        store.store(object, false);
    }

    public void insert(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            insert(object);
        }
    }

    /** Stores a copy of the object; an object with a stored primary key replaces that object's values. */
    public void insertOrUpdate(RealmObject object) {
        checkWritable(object);
        store.store(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            insertOrUpdate(object);
        }
    }

    /** Like insertOrUpdate, and returns the stored object. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkWritable(object);
        @SuppressWarnings("unchecked")
        E managed = (E) store.store(object, true);
        return managed;
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(copyToRealmOrUpdate(object));
        }
        return managed;
    }

    private void checkWritable(RealmObject object) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkClass(object.getClass());
        store.checkWrite();
    }

    private void checkClass(Class<?> clazz) {
        if (!configuration.isAllowed(clazz)) {
            throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
        }
    }
}
