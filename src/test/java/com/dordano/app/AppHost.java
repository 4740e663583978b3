package com.dordano.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cp.mylibrary.api.HttpRequest;
import com.dordano.stub.StandInBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test and launcher support: starts a fresh stand-in backend for each test, points the app at it (the app.server
 * setting), lets media play as on a device, lets the main looper and the backend answer, and reads or
 * saves what a screen shows.
 */
public final class AppHost {
    private static StandInBackend backend;
    private static android.app.Application backendApp;
    private static okhttp3.OkHttpClient appClient;

    private AppHost() {
    }

    public static synchronized StandInBackend backend() {
        // a device plays any sound or video the app opens: each source lasts 1 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // each test (each new application) gets a fresh backend, seeded anew
        if (backend == null || backendApp != RuntimeEnvironment.getApplication()) {
            if (backend != null) {
                backend.stop();
            }
            backend = StandInBackend.start();
            backendApp = RuntimeEnvironment.getApplication();
            // a new test is a new app process: the app's process-wide singletons start empty again
            clearStatic(de.greenrobot.event.EventBus.class, "defaultInstance");
            clearStatic(com.cp.mylibrary.utils.ClickUtil.class, "lastClickTime");
            clearStatic(com.dordano.app.database.DataBaseManager.class, "instance");
            System.setProperty(HttpRequest.SERVER_PROPERTY, backend.baseUrl());
        }
        HttpRequest.setBaseUrl(backend.baseUrl());
        if (appClient == null) {
            try {
                java.lang.reflect.Field f = HttpRequest.class.getDeclaredField("client");
                f.setAccessible(true);
                appClient = (okhttp3.OkHttpClient) f.get(null);
                // one request first, so that the HTTP client is loaded before a test waits on it
                appClient.newCall(new okhttp3.Request.Builder().url(backend.baseUrl() + "img/warm-up.png").build())
                        .execute().close();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    private static void clearStatic(Class<?> owner, String field) {
        try {
            java.lang.reflect.Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, f.getType() == long.class ? (Object) 0L : null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper, its clock moving on, until the backend has answered everything and the
     * answers are handled and laid out.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        int last = -1;
        int stable = 0;
        while (stable < 4 && System.currentTimeMillis() < end) {
            // 50 ms of the app's clock each round, so that layout passes and short delays run too
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            int served = backend().served();
            int calls = appClient.dispatcher().runningCallsCount() + appClient.dispatcher().queuedCallsCount();
            if (served == last && backend().pending() == 0 && calls == 0) {
                stable++;
            } else {
                stable = 0;
                last = served;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the app last asked for, as the system would, and lets it load. */
    public static Activity startNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> clz = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(clz, next).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int users;

    /** Registers a new account with the stand-in (SMS code, then registration) and returns its phone; password abc12345. */
    public static String newUser() {
        final String phone = String.format("1390000%04d", ++users);
        com.dordano.app.api.MyAPI.getMessageCode(phone, "1", ignore());
        settle();
        com.dordano.app.api.MyAPI.registerUser2(RuntimeEnvironment.getApplication(), phone, "abc12345",
                backend().lastCode(phone), ignore());
        settle();
        return phone;
    }

    private static com.cp.mylibrary.api.ApiCallback ignore() {
        return new com.cp.mylibrary.api.ApiCallback() {
            @Override
            public void dataSuccess(String result) {
            }

            @Override
            public void dataFinish() {
            }

            @Override
            public void dataFailuer(int errorNo, String strMsg) {
            }
        };
    }

    /** Logs in through the login screen as a user would: phone, password, the login button. */
    public static void login(String phone, String password) {
        Activity login = Robolectric.buildActivity(com.dordano.app.ui.LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_input_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.login_input_pass)).setText(password);
        tap(login.findViewById(R.id.loging_commit));
        settle();
    }

    /**
     * Taps v as a finger would: after layout it must be shown and have a size; a row of a list (an AdapterView)
     * that takes no click itself is clicked as the list's item, any other view by its own click.
     */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!v.isShown() || v.getWidth() <= 0 || v.getHeight() <= 0) {
            String name;
            try {
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                name = v.getClass().getSimpleName() + (v instanceof TextView ? " " + ((TextView) v).getText() : "");
            }
            throw new AssertionError(name + (v.isShown() ? " has no size: " + v.getWidth() + "x" + v.getHeight()
                    : " is not shown"));
        }
        if (v.getParent() instanceof AdapterView && !v.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
    }

    /** The row view of position in list, the list scrolled to it first if it is not in view. */
    public static View row(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The first view of this type under v (v included), in layout order, or null. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The first TextView under v (v included) whose text is exactly text, or null. */
    public static TextView withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The first shown TextView under v (v included) whose text, line breaks dropped and trimmed, is text, or null. */
    public static TextView shownText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().replace("\n", "").trim())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text under root as a finger would: the nearest view from it up that takes a click, or its row of a list. */
    public static void tapText(View root, String text) {
        View v = shownText(root, text);
        if (v == null) {
            throw new AssertionError(text + " not shown in " + visibleTexts(root));
        }
        while (v != null && !v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("nothing takes a tap at " + text);
        }
        tap(v);
    }

    /** The texts of the shown TextViews (buttons included), in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The texts of the shown TextViews under root (root included), in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into target/screens/NAME.png (needs @GraphicsMode(NATIVE) for real pixels). */
    public static File savePng(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
