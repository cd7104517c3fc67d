/*
 * Adapts one object to several callback interfaces. Each constructor picks an integer kind from
 * its argument's type and stores the argument as target. Each callback method then switches on
 * kind and casts target to that kind's type. The default branches cast too, so calling a method on
 * an instance built for an unrelated kind ends in a ClassCastException. The work covers a page
 * refresh, a favorites list update, Crashlytics component wiring and report cleanup, a gzip JSON
 * POST, and grouping cursor rows into a map. Throwables inside apply escape unwrapped through
 * rethrowUnchecked.
 */
package app.ui;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.handlers.FavoritesFragment;
import app.video.FormatAdapter;

import com.Telrinix.CartoonTvPortuguese.ui.activity.GameActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import i7.k0_2;
import i7.n0_2;
import i7.z_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import v4.m_2;
import v4.o_2;
import v4.s_2;

// Routes callbacks of several interfaces to the target object selected by kind.
public final class CallbackDispatcher implements
        FormatAdapter.FormatSelectListener,
        SwipeRefreshLayout.OnRefreshListener,
        Observer,
        c5.b_2.a_2,
        b5.k_2.b_2,
        Deferred.DeferredHandler,
        Continuation {

    /**
     * Chooses the branch in every switch below; it is set once by whichever constructor received
     * target.
     */
    public final int kind;
    /**
     * Typed only as Object; each branch casts it back to the type its kind's constructor took.
     */
    public final Object target;

    /**
     * Kind 9 logs at debug level (3) and then stores the provided value in the component's b
     * reference. Kind 12 and all other kinds store it in their target's b reference.
     */
    @Override
    public void handle(Provider result) {
        switch (kind) {
            case 9:
            {
                f7.c_2 component = (f7.c_2) target;
                Objects.requireNonNull(component);
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                // result.get() is cast to the reference's element type, so a provider of another
                // type throws here.
                component.b.set((f7.a_2) result.get());
            }
            break;
            case 12:
                ((t7.c_2) target).b.set((a7.a_2) result.get());
                break;
            default:
                ((t7.d_2) target).b.set((c7.a_2) result.get());
                break;
        }
    }

    @Override
    public Object apply(Object input) {
        // Any throwable, including checked IOExceptions from the connection calls outside the
        // inner try, is rethrown as is through rethrowUnchecked.
        try {
            switch (kind) {
                case 3:
                {
                    u4.b_2 backend = (u4.b_2) target;
                    u4.b_2.a_2 request = (u4.b_2.a_2) input;
                    Objects.requireNonNull(backend);
                    c.h_2.c("CctTransportBackend", "Making request to: %s", request.a);
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30000 ms, while the read timeout comes from
                    // the backend's g field.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed, so 301, 302 and 307 reach the code below and
                    // come back with their Location URL.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }

                    // Try-with-resources closes the gzip stream before the connection stream, so
                    // the gzip trailer is written before the response code is read.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream stream = new GZIPOutputStream(outputStream)) {
                        i8.a_2 encoder = backend.a;
                        o_2 requestBody = request.b;
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                        ((k8.d_2) encoder).a(requestBody, writer);
                    } catch (ConnectException | UnknownHostException e) {
                        c.h_2.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new u4.b_2.b_3(500, null, 0L);
                    } catch (i8.c_2 | IOException e) {
                        c.h_2.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new u4.b_2.b_3(400, null, 0L);
                    }

                    int responseCode = connection.getResponseCode();
                    c.h_2.h("CctTransportBackend", "Status Code: " + responseCode);
                    c.h_2.h("CctTransportBackend",
                            "Content-Type: " + connection.getHeaderField("Content-Type"));
                    c.h_2.h("CctTransportBackend",
                            "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    // Redirect codes go to the Location branch. Any other code except 200 returns
                    // at once, for example 404 gives (404, null, 0). Only a 200 has its body
                    // parsed.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new u4.b_2.b_3(responseCode, null, 0L);
                        }
                        // The body is unzipped only when the response header says gzip, even
                        // though gzip was asked for in Accept-Encoding.
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream)
                                     : inputStream) {
                            // The parsed body is cast to m_2, and its long field a becomes the
                            // third value of the result.
                            long parsed = ((m_2) s_2.a(new BufferedReader(new InputStreamReader(stream)))).a;
                            return new u4.b_2.b_3(responseCode, null, parsed);
                        }
                    }
                    String location = connection.getHeaderField("Location");
                    // new URL throws if Location is absent or malformed, and that exception leaves
                    // through the outer catch.
                    return new u4.b_2.b_3(responseCode, new URL(location), 0L);
                }
                default:
                {
                    // Groups rows by the long in column 0. Each row adds one entry built from
                    // columns 1 and 2 to that id's set, creating the set the first time the id
                    // appears. For example, rows (7,a,b), (7,c,d), (9,e,f) give 7 with two entries
                    // and 9 with one.
                    Map map = (Map) target;
                    Cursor cursor = (Cursor) input;
                    t4.b_2 encoding = b5.k_2.e;

                    // moveToNext continues from the cursor's current position, and the cursor is
                    // not closed here.
                    while (cursor.moveToNext()) {
                        long rowId = cursor.getLong(0);

                        Set set = (Set) map.get(rowId);
                        if (set == null) {
                            set = new HashSet();
                            map.put(rowId, set);
                        }
                        set.add(
                            new b5.k_2.c_2(
                                    cursor.getString(1),
                                    cursor.getString(2),
                                    null));
                    }

                    // Results live only in the target map; this kind always returns null.
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void onChanged(Object input) {
        // Runs for any kind, casting target to FavoritesFragment.
        FavoritesFragment fragmentObj = (FavoritesFragment) target;
        List favArr = (List) input;

        // submitList may diff in the background, but the visibility switch below runs immediately;
        // a null list would throw at size().
        fragmentObj.adapter.submitList(favArr);

        // The empty view shows only when the list has no items.
        if (favArr.size() == 0) {
            fragmentObj.binding.textAddVideo.setVisibility(View.VISIBLE);
            fragmentObj.binding.recyclerLatest.setVisibility(View.GONE);
        } else {
            fragmentObj.binding.textAddVideo.setVisibility(View.GONE);
            fragmentObj.binding.recyclerLatest.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 4:
                // Kind 4 returns whatever the target's m() gives.
                return ((b5.c_2) target).m();
            default:
            {
                a5.h_2 holder = (a5.h_2) target;
                // Every other kind passes each item from holder.b.S() to holder.c.b with a fixed
                // second argument of 1 and returns null.
                for (w4.i_2 event : holder.b.S()) {
                    holder.c.b(event, 1);
                }
                return null;
            }
        }
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 10:
            {
                k0_2 coordinator = (k0_2) target;
                Objects.requireNonNull(coordinator);

                // Kind 10 returns true after a successful enqueue and false after a failed one.
                if (task.isSuccessful()) {
                    z_2 report = (z_2) task.getResult();
                    String message = "Crashlytics report successfully enqueued to DataTransport: " + report.b();
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }

                    n7.g_2 pipeline = coordinator.b;
                    String reportId = report.b();
                    n7.b_2 idFilter = new n7.b_2(reportId);

                    // Files that pass the report-id filter in all three pipeline locations are
                    // merged into one list, then each is deleted.
                    for (File file : (ArrayList<File>) n7.g_2.a(
                            n7.g_2.e(pipeline.c_4, idFilter),
                            n7.g_2.e(pipeline.e, idFilter),
                            n7.g_2.e(pipeline.d, idFilter)
                    )) {
                        file.delete();
                    }
                    return true;
                }

                Log.w("FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.getException());
                return false;
            }
            default:
            {
                // Every kind other than 10 counts the target latch down once, releasing waiters
                // when it reaches zero.
                CountDownLatch latch = (CountDownLatch) target;
                ExecutorService executor = n0_2.a;
                latch.countDown();
                return null;
            }
        }
    }

    // Kind 1: pulling the game page down reloads it.
    @Override
    public void onRefresh() {
        GameActivity game = (GameActivity) target;
        game.binding.webView.reload();
        // The spinner is cleared right after the reload starts, not when the page finishes.
        game.binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * Kind 0 is what DownloadFormatLoader hands to FormatAdapter as its selection listener.
     */
    public CallbackDispatcher(DownloadBottomSheet target) {
        this.kind = 0;
        this.target = target;
    }

    public CallbackDispatcher(GameActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public CallbackDispatcher(FavoritesFragment target) {
        this.kind = 2;
        this.target = target;
    }

    public CallbackDispatcher(u4.b_2 target) {
        this.kind = 3;
        this.target = target;
    }

    public CallbackDispatcher(b5.c_2 target) {
        this.kind = 4;
        this.target = target;
    }

    public CallbackDispatcher(a5.h_2 target) {
        this.kind = 5;
        this.target = target;
    }

    /**
     * Kind 8's map is filled by apply's default branch from cursor rows.
     */
    public CallbackDispatcher(Map target) {
        this.kind = 8;
        this.target = target;
    }

    public CallbackDispatcher(f7.c_2 target) {
        this.kind = 9;
        this.target = target;
    }

    public CallbackDispatcher(k0_2 target) {
        this.kind = 10;
        this.target = target;
    }

    /**
     * Kind 11's latch is counted down by then's default branch.
     */
    public CallbackDispatcher(CountDownLatch target) {
        this.kind = 11;
        this.target = target;
    }

    public CallbackDispatcher(t7.c_2 target) {
        this.kind = 12;
        this.target = target;
    }

    /**
     * Kind 13 reaches handle's default branch and stores into the target's b reference.
     */
    public CallbackDispatcher(t7.d_2 target) {
        this.kind = 13;
        this.target = target;
    }

    // Rethrows checked exceptions from interface methods that do not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed while
        // the original checked exception is thrown unchanged; the return type only lets callers
        // write throw.
        throw (T) thrown;
    }
}
