/*
 * Runs the app in Robolectric with native graphics so drawing produces real pixels. startServer
 * runs server.StandInServer as a child JVM on a free port and points the JVM's http proxy
 * properties at it. launch builds the splash from a launcher intent and advances the main looper
 * until the splash records a started activity. It then builds the main class from that intent and
 * lets it run. show prints each visible non-empty TextView and renders the decor view into a PNG.
 */
package com.ku.lan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ku.lan.ui.MainActivity;
import com.ku.lan.ui.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

/**
 * The start command (README): runs the server stand-in as a process, then starts the app in
 * Robolectric as the launcher does, follows the splash into MainActivity and prints what each
 * screen shows, writing a PNG of it to target/screens/; the same for the browser's own launcher
 * entry. Not part of the test run (its name has no "Test").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Kept so stopServer can destroy the child process after both tests.
     */
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        // Port 0 asks the OS for a free port; the socket is closed again at once so the child
        // process can bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Same java binary and class path as this JVM, so the child can load server.StandInServer;
        // its combined output goes to target/server.log.
        server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "server.StandInServer", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/server.log")).start();
        // Tries to connect up to 100 times, 100 ms apart (about 10 s); if no attempt succeeds the
        // loop simply ends and setup continues.
        for (int i = 0; i < 100; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        // Clients that follow the JVM's default proxy settings then send their plain-HTTP requests
        // to the child server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.out.println("server stand-in listening on 127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.destroy();
        }
    }

    @Test
    public void start() throws Exception {
        // a device where the splash's permissions are granted: AndPermission answers at once
        // instead of opening its PermissionActivity
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Empty prefix, so the screens are written as splash.png and main.png.
        launch(SplashActivity.class, MainActivity.class, "");
    }

    /** the browser's own launcher entry (云舟浏览器) */
    @Test
    public void browser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The "browser_" prefix keeps these PNGs from overwriting the app's own.
        launch(com.meltavik.look.activities.SplashActivity.class, com.meltavik.look.activities.MainActivity.class, "browser_");
    }

    private static void launch(Class<? extends Activity> splashClass, Class<? extends Activity> mainClass, String prefix) throws Exception {
        // The component is set with package com.ku.lan and the splash class name, as a launcher
        // tap would set it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ku.lan", splashClass.getName());
        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
        settle();
        show(splash, prefix + "splash");
        Intent next = null;
        // Up to 20 rounds, each moving the looper clock 1 s and letting background work land, so a
        // splash that waits up to about 20 s is still caught.
        for (int i = 0; i < 20 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
            // Robolectric only records the intent and does not start the activity, so the next
            // screen is built by hand below.
            next = shadowOf(splash).getNextStartedActivity();
        }
        // With no started activity, only the splash screen is printed and written.
        if (next == null) {
            System.out.println("the splash started no screen");
            return;
        }
        System.out.println("the splash started " + next.getComponent().getClassName());
        // Built from the intent the splash sent, so that intent's extras reach the main screen.
        Activity main = Robolectric.buildActivity(mainClass, next).setup().get();
        // Five more seconds of looper time, each followed by settle, for the main screen's delayed
        // tasks and request results.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
        }
        show(main, prefix + "main");
    }

    // lets the background requests answer and their results reach the main thread
    private static void settle() throws InterruptedException {
        // Ten rounds of 100 ms real time (about 1 s), each followed by running whatever has
        // reached the main looper.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        print(root, "  ");
        // EXACTLY specs force a 1080×1920 layout whatever the emulated display is, matching the
        // bitmap drawn into below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen written to " + png.getPath());
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped with its whole subtree, including children that
        // are themselves visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty text is printed, and every line uses the same indent, so nesting depth is
        // not shown.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
