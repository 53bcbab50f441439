/*
 * Helpers the test classes share: await drains the main looper while polling a condition, and
 * resetDatabase discards the app's database singleton and its file.
 */
package com.taltavio.wisdomtextstickers;

import static org.junit.Assert.assertTrue;

import com.taltavio.wisdomtextstickers.fiturbaru.database.vm.AppDatabase;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Shared by the tests: waiting for background work, and a fresh database per test. */
public final class TestSupport {

    /** Idles the main looper until the condition holds; Room and AsyncTask work on other threads. */
    public static void await(BooleanSupplier condition) {
        // Polls every 20 ms for up to 10 seconds; each round idles the main looper so that results
        // posted back from worker threads, such as LiveData emissions, get delivered.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle flushes anything posted during the last sleep, and the assert then fails
        // the test if the deadline came first.
        ShadowLooper.idleMainLooper();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Closes the process-wide database, which would otherwise outlive the test's application. */
    public static void resetDatabase() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        AppDatabase database = (AppDatabase) instance.get(null);
        if (database != null) {
            database.close();
        }
        // Clearing the static field makes the next getDatabase build a new instance for the next
        // test's application, and deleting the file leaves that instance empty.
        instance.set(null, null);
        RuntimeEnvironment.getApplication().deleteDatabase("sticker_pack_database");
    }
}
