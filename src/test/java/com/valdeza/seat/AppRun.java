/*
 * Drives the app under Robolectric the way a device would, for tests. newProcess and its helper
 * freshDatabase reset every process-wide static the app keeps, so each test starts as a fresh
 * install against a new StubServer. savedLogin then seeds the preferences a later start would
 * find. The navigation helpers (next, start, idleUntil, dialogShowing) pump the main looper while
 * background work finishes. texts flattens a window's visible text so tests can match whole
 * screens as one string.
 */
package com.valdeza.seat;

import android.app.Activity;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.account.UpdateManager;
import com.valdeza.seat.basdata.ToeflBasManager;
import com.valdeza.seat.db.RegisterDbManager;
import com.valdeza.seat.localdb.RegionDao;
import com.valdeza.seat.localdb.SatDao;
import com.valdeza.seat.localdb.ToeflDao;
import com.valdeza.seat.message.MessageManager;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.WelcomeActivity;
import com.valdeza.seat.model.newuserinfo.user.basecode.DeviceUtil;
import com.valdeza.seat.util.Md5Hasher;
import com.valdeza.seat.util.download.DownloadManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.DbManager;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app as its host would, for the start example and the tests. */
public final class AppRun {

    /**
     * The server replacement, and a new app process: Robolectric gives each test a new application, and the
     * app's singletons that outlive it in this JVM are dropped as a new process would.
     */
    public static StubServer newProcess() {
        // The database goes first because it waits for an earlier test's threads, which still
        // write the database and the preferences that the next lines replace.
        freshDatabase();
        StubServer server = StubServer.start();
        // Clearing the instance alone is not enough; prefs is pointed at the new application's
        // file, because the old static would still hold the previous application's preferences.
        ReflectionHelpers.setStaticField(PreferenceHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(PreferenceHelper.class, "prefs",
                RuntimeEnvironment.getApplication().getSharedPreferences("SATCeCePreferences", 0));
        // An empty SparseArray drops every handler that an earlier test's screens registered.
        ReflectionHelpers.setStaticField(MessageCenter.class, "handlers", new SparseArray<>());
        for (Class<?> singleton : new Class<?>[]{AccountManager.class, UpdateManager.class, MessageManager.class,
                DownloadManager.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        // A null session id makes the new process count as logged out until a login sets one.
        ISATApplication.setSessionId(null);
        // xUtils drops a click within 300 ms of the last one: a new process has had none
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppRun.class.getClassLoader(),
                "org.xutils.view.EventListenerManager$DynamicHandler"), "lastClickTime", 0L);
        // Pending animations are cleared, and a new ThreadLocal means the animation handler bound
        // to an earlier test's looper is no longer found.
        ValueAnimator.clearAllAnimations();
        ReflectionHelpers.setStaticField(ValueAnimator.class, "sAnimationHandler", new ThreadLocal<>());
        return server;
    }

    /**
     * A new install: once the syncs that an earlier test left running (the screens' own
     * threads, which write the database and the preferences) are done, close and delete the database, which xUtils
     * keeps open across tests in this JVM (in the data of the first app it was given), and drop the DAOs that hold
     * it, so that the new app opens its own, without tables
     */
    private static void freshDatabase() {
        try {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Unnamed Java threads get names of the form "Thread-N"; only those still RUNNABLE
                // are awaited, each for at most 5 s, so a stuck thread slows the reset but does
                // not hang it.
                if (thread.getName().startsWith("Thread-") && thread.getState() == Thread.State.RUNNABLE) {
                    thread.join(5000);
                }
            }
            // getDb here may itself open the database if no earlier test did, so there is always a
            // file to close and delete.
            DbManager db = RegisterDbManager.getInstance().getDb();
            File file = new File(db.getDatabase().getPath());
            db.close();
            SQLiteDatabase.deleteDatabase(file);
        } catch (IOException | InterruptedException e) {
            // Any failure to reach or close the database fails the test rather than leaving a
            // half-reset state.
            throw new AssertionError(e);
        }
        // These DAO singletons hold the closed database; dropping them makes the next call open a
        // new one.
        for (Class<?> singleton : new Class<?>[]{RegisterDbManager.class, ToeflDao.class, ToeflBasManager.class,
                SatDao.class, RegionDao.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
    }

    /**
     * A later start (the guide already seen) with an account saved by an earlier login, as LoginActivity saves it;
     * testType as stored by the choice of the test type, or null
     */
    public static void savedLogin(State.Account account, String password, String testType) {
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        // Storing the running build's version code is what marks the guide as already seen.
        prefs.putLong("versionCode", DeviceUtil.getVersionCode(RuntimeEnvironment.getApplication()));
        if (account != null) {
            // The password is stored as its MD5 hash and the user id as a string, with null for
            // the last field.
            AccountManager.getInstance().saveLoginInfo(account.account, Md5Hasher.md5(password),
                    String.valueOf(account.userId), null);
        }
        // A null testType is written as it is.
        prefs.putString("test_type", testType);
    }

    /** Lets the main looper run until the condition holds (answers from the server come on it) */
    public static void idleUntil(BooleanSupplier condition) {
        // The real-time deadline is 10 s; each pass advances the main looper's clock by 10 ms and
        // sleeps 10 ms so server threads can post their answers.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // After the condition holds, anything already posted is still run, so the caller sees a
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A later start with the saved account, which logs in by itself and opens the home of testType */
    public static MainActivity loggedInHome(State.Account account, String password, String testType) {
        savedLogin(account, password, testType);
        // The cast fails the test if the welcome screen opens anything other than MainActivity.
        MainActivity main = (MainActivity) next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        assertTrue(ISATApplication.isLoggedIn());
        return main;
    }

    /** Waits for the screen that the activity opens next, and starts it */
    public static Activity next(Activity from) {
        // A one-slot array lets the lambda keep the intent, since a lambda cannot assign a local.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    /** Starts the screen that the intent names */
    public static Activity start(Intent intent) {
        try {
            // asSubclass throws ClassCastException if the intent names a class that is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a screen shows, in view order */
    public static String texts(Activity activity) {
        return texts(activity.getWindow());
    }

    public static String texts(Dialog dialog) {
        return texts(dialog.getWindow());
    }

    /** Waits for a showing dialog with the text */
    public static Dialog dialogShowing(String text) {
        // As in next, the array carries the match out of the lambda.
        Dialog[] found = new Dialog[1];
        idleUntil(() -> {
            // getShownDialogs keeps dialogs that have since closed, so isShowing filters them out.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && texts(dialog).contains(text)) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String texts(Window window) {
        StringBuilder out = new StringBuilder();
        collect(window.getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Every non-empty TextView, including buttons and edit fields, adds its text and a
        // newline; two labels "A" and "B" give "A\nB\n", which is why tests match with contains.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
