/*
 * Runs the translation library against a local WovnServer and checks what it does to a screen of
 * four Japanese TextViews. Before each test, pointAtServer starts the server on a free port and
 * writes a wovn.properties into the app's files directory that names that port and English as the
 * selected language. It also registers WovnActivityCallbacks on the application. startLibrary
 * starts the library through its content provider and blocks until an instance exists. stop resets
 * the static state held by Wovn, WovnState, IgnoredIds and ViewIgnoreChecker and then stops the
 * server, so no test sees another's translator or cached ignores.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.selmelor.wovnapp.WovnInitProvider;
import wovnserver.WovnServer;

@RunWith(RobolectricTestRunner.class)
public class WovnTranslationTest {
    /** A screen with one TextView per text; the ids are R.id.title, R.id.text, R.id.message, R.id.content. */
    public static final class ScreenActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            // Texts and ids are paired by index, so both arrays must keep the same length and
            // order; the third text carries a number for the pattern test and the last one is the
            // text the report test looks for.
            String[] texts = {"ログイン", "会員証", "1,200ポイント", "未翻訳の文言"};
            int[] ids = {jp.seibugroup.club.R.id.title, jp.seibugroup.club.R.id.text,
                    jp.seibugroup.club.R.id.message, jp.seibugroup.club.R.id.content};
            for (int i = 0; i < texts.length; i++) {
                TextView view = new TextView(this);
                view.setId(ids[i]);
                view.setText(texts[i]);
                root.addView(view);
            }
            setContentView(root);
        }
    }

    private WovnServer server;

    /** A local wovn.properties that points the library at the server replacement. */
    @Before
    public void pointAtServer() throws Exception {
        // Port 0 lets the server pick a free port, which server.port() then gives to the
        // properties file; projects are read from the stubs directory and a fresh temp directory
        // is passed as the second one.
        server = new WovnServer(0, new File("stubs/wovnserver/projects"), Files.createTempDirectory("wovn").toFile());
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "wovnDirectory");
        // mkdirs returns false when the directory survives from an earlier test; the result is
        // ignored, and writeString replaces any old file.
        dir.mkdirs();
        // env holds the local host and the chosen port; selected_lang=en is why every assertion
        // expects English text.
        Files.writeString(new File(dir, "wovn.properties").toPath(), "token=clubapp\nuseHTTP=true\nreport_permission=true\n"
                + "selected_lang=en\nenv=127.0.0.1:" + server.port() + "\n");
        // Registered before any activity is built, so screens created both before and after the
        // library starts reach the callbacks.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new WovnActivityCallbacks());
    }

    /** Starts the library through its provider, as at process start, and waits until it is ready. */
    private static void startLibrary() {
        // setupContentProvider creates the provider and calls its onCreate, as the system does at
        // process start; assertNotNull fails the test if no instance appears within the wait.
        Robolectric.setupContentProvider(WovnInitProvider.class);
        assertNotNull(Wovn.waitForInstance(10000));
    }

    /** Leaves the process state as before the start, which also ends the periodic jobs. */
    @After
    public void stop() {
        // Each line undoes one piece of static state that outlives the test instance: the init
        // state, the held translator, leftover permits on both semaphores and the two ignore
        // caches; without them the next test would start on this test's state.
        Wovn.initState = 1;
        Wovn.instanceHolder.translator = null;
        Wovn.initSemaphore.drainPermits();
        WovnState.initSignal.drainPermits();
        IgnoredIds.ignoredIdsByScreen.clear();
        ViewIgnoreChecker.ignoredViewCache.clear();
        server.stop();
    }

    private Activity startScreen() {
        startLibrary();
        Activity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        // Idling runs work the library posted to the main looper, so translated text is already in
        // the views when the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startedScreenShowsServerTranslationForSelectedLanguage() {
        Activity activity = startScreen();
        assertEquals("Login", textOf(activity, jp.seibugroup.club.R.id.title));
        assertEquals("Member card", textOf(activity, jp.seibugroup.club.R.id.text));
    }

    @Test
    public void screenStartedBeforeReadyIsTranslatedOnceReady() throws Exception {
        // Here the screen exists before the library does, so its texts can only change once the
        // library becomes ready.
        Activity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        startLibrary();
        // Polls at most 50 times at 100 ms, about five seconds, and idles the main looper each
        // time so a translation posted from another thread can land; the loop ends early once the
        // title reads Login.
        for (int i = 0; i < 50 && !textOf(activity, jp.seibugroup.club.R.id.title).equals("Login"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Login", textOf(activity, jp.seibugroup.club.R.id.title));
    }

    @Test
    public void viewWithIgnoredIdKeepsItsText() throws Exception {
        // The ignore list is keyed by screen name and holds the view id name text; it is stored
        // before the library starts, so the first pass already skips that view, while the title
        // check shows the other views are still translated.
        IgnoredIds.ignoredIdsByScreen.put("ScreenActivity", IgnoredIds.readIgnoredIds("ScreenActivity",
                new JSONObject("{\"ScreenActivity\":[\"text\"]}")));
        Activity activity = startScreen();
        assertEquals("会員証", textOf(activity, jp.seibugroup.club.R.id.text));
        assertEquals("Login", textOf(activity, jp.seibugroup.club.R.id.title));
    }

    @Test
    public void numberInPatternTextIsCarriedIntoTranslation() {
        Activity activity = startScreen();
        // The number must pass unchanged, comma included, from the source text into the English
        // pattern.
        assertEquals("1,200 points", textOf(activity, jp.seibugroup.club.R.id.message));
    }

    @Test
    public void untranslatedTextIsReportedToServer() {
        startScreen();
        // Running StartupTask directly sends the report now instead of on its schedule; on failure
        // the assertion message prints all reports, and a match needs the screen name and the
        // untranslated text in the same report.
        new StartupTask(0).run();
        assertTrue(server.reports.toString(), server.reports.stream().anyMatch(r ->
                r.contains("\"screen\":\"ScreenActivity\"") && r.contains("\"value\":\"未翻訳の文言\"")));
    }
}
