/*
 * Base for every Robolectric test here. Before each test it registers Picasso's provider, starts a
 * NewsServer on a free port and points BaseApi at it, and it stops the server afterwards. launch
 * builds an activity from an intent and then calls settle, which uses await to wait until OkHttp
 * has no running calls and the main looper has run their callbacks. start and follow build on
 * launch, so each returns only after its screen's requests have finished.
 */
package com.solletor.shripal;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.PicassoProvider;

import news.NewsServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public abstract class NewsTest {
    /**
     * A fresh server per test, so changes a test makes to its store do not reach the next test.
     */
    NewsServer server;

    /** Robolectric leaves the manifest's providers, which Android creates, to the test. */
    @Before
    public void startServer() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Port 0 lets the system pick a free port; url() reads the real one back, and the new
        // BASE_URL makes BaseApi build a new client.
        server = new NewsServer(0);
        BaseApi.BASE_URL = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, and its clock for Picasso's batches, until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds, each 10 ms on the looper clock plus a 10 ms real sleep, so about 10
        // s of each before the test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Also requiring an idle looper means that callbacks a finished request posted to the
            // main thread have run.
            if (done.getAsBoolean() && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            // The real sleep lets OkHttp's and Picasso's background threads make progress, which
            // idling the looper alone does not.
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Waits until every request has answered and its callback has run. */
    static void settle() throws InterruptedException {
        // The cast holds because BaseApi sets no call factory, so Retrofit uses an OkHttpClient,
        // whose dispatcher counts the calls still in flight.
        Dispatcher dispatcher = ((OkHttpClient) BaseApi.getClient().callFactory()).dispatcher();
        await(() -> dispatcher.runningCallsCount() == 0);
    }

    /** Starts the activity that intent names, as Android would, and waits for its requests. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and becoming visible; T must
        // match the intent's class, since the cast is unchecked.
        T activity = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        settle();
        return activity;
    }

    static MainActivity start() throws Exception {
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static String titleAt(MainActivity main, int position) {
        // getChildAt counts laid-out rows, so position must be a row now on screen.
        return ((TextView) main.newsrecycle.getChildAt(position).findViewById(R.id.newstitle)).getText().toString();
    }

    /** Starts the activity that from asked for last. */
    static <T extends Activity> T follow(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns; if nothing was started it gives
        // null, and launch throws.
        return launch(shadowOf(from).getNextStartedActivity());
    }
}
