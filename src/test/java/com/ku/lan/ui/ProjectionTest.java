/*
 * Drives ProjectionActivity under Robolectric, with two kinds of backing. Play info and episode
 * lists come from a StandInServer used as an HTTP proxy, and device discovery comes from a
 * ClingUpnpService built in-process, whose registry the tests fill with hand-made RemoteDevices.
 * setUp resets the static singletons these screens share and hands the activity's bindService that
 * service's binder, so the activity and the test see the same registry. open launches the screen
 * the way the player does. chooseTv adds a renderer and taps it in the device list. click, idle
 * and sleep run the main looper so that work posted by taps and background answers reaches the
 * views before each assertion.
 */
package com.ku.lan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.js.movie.DeviceRegistry;
import com.js.movie.MovieApi;
import com.js.movie.ServerUrls;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.projection.entity.DeviceCache;
import com.ku.lan.projection.service.ClingUpnpService;

import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.model.types.UDN;
import org.fourthline.cling.registry.Registry;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.StandInServer;

/**
 * Casting: ProjectionActivity opened as the player's projection button opens it, with the UPnP
 * stand-in's registry standing for the network and its renderer for the TV.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectionTest {

    /**
     * Shared by every test in the class: started once before the first test and stopped once after
     * the last.
     */
    private static StandInServer srv;
    private final Application app = RuntimeEnvironment.getApplication();
    private Registry registry;

    @BeforeClass
    public static void startServer() throws IOException {
        srv = StandInServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        // The proxy properties are cleared after the stop so that later test classes in the same
        // JVM don't send their requests to a closed port.
        srv.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Before
    public void setUp() throws Exception {
        // The debouncer's switch is a static field, hence the reflection and the null target;
        // forcing it on means the first tap of a test is not dropped because of a click from an
        // earlier test.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        AppContext.getInstance().enabled = false;
        // The selection and the cache are both singletons that outlive a test; without clearing
        // them, a TV chosen in one test would make play succeed at once in the next, and the first
        // play-test check expects a refusal.
        DeviceRegistry.getInstance().setSelectedDevice(null);
        DeviceCache.getInstance().saveDevices(null);
        // the system hands ProjectionActivity's bindService this service's binder
        ClingUpnpService service = Robolectric.buildService(ClingUpnpService.class).create().get();
        // Robolectric returns this binder for any bindService aimed at ClingUpnpService, so the
        // activity talks to this very instance rather than starting its own.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClingUpnpService.class),
                service.onBind(new Intent()));
        // Kept so that tests can add and remove devices as network discovery would.
        registry = service.upnpRegistry();
    }

    @Test
    public void renderersAddedToTheRegistryShowInTheDeviceList() {
        // Movie 102, episode 2; open fetches both the play info and the episode list from the
        // server.
        ProjectionActivity screen = open("102", "2");
        RemoteDevice tv = device("tv-1", "MediaRenderer", "客厅电视");
        registry.addDevice(tv);
        // A media server is added as well, and the list must still show only the renderer, hence
        // the single-name expectation below.
        registry.addDevice(device("nas-1", "MediaServer", "NAS"));
        // Tapping the device name is what opens the device panel.
        click(screen.findViewById(R.id.tv_device_name));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_device_layout).getVisibility());
        assertEquals(Collections.singletonList("客厅电视"), deviceNames(screen));

        // Removal reaches the list through posted work, so the looper is idled before the list is
        // read again.
        registry.removeDevice(tv);
        idle();
        assertEquals(Collections.emptyList(), deviceNames(screen));
    }

    @Test
    public void playSendsTheEpisodeUrlAndTheShownStateFollowsPlayPauseStop() {
        ProjectionActivity screen = open("102", "2");
        ImageView start = screen.findViewById(R.id.iv_video_start);

        // no device chosen yet: refused, the button stays on play
        click(start);
        // The refusal leaves the button on the play icon: nothing was sent to a device.
        assertEquals("请先选择投屏设备", ShadowToast.getTextOfLatestToast());
        assertIcon(R.drawable.player_icon_play, start);

        chooseTv(screen);
        // Cleared so that the toast checks below only see toasts from this tap.
        ShadowToast.reset();
        click(start);
        // The URL is built from the host, the movie id and the episode index; for 102 and 2 it
        // ends in /hls/102/2/index.m3u8.
        assertEquals("http://media." + ServerUrls.host + "/hls/102/2/index.m3u8",
                DeviceRegistry.getInstance().getAVTransportService().getCurrentURI());
        // showedToast matches any toast since the reset, so the connecting notice passes even
        // though the success text is the latest one.
        assertTrue(ShadowToast.showedToast("正在连接"));
        assertEquals("投屏成功，请用电视遥控器控制播放", ShadowToast.getTextOfLatestToast());
        assertIcon(R.drawable.player_icon_stop, start);
        // while casting, back does not leave
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        // A second tap while casting pauses, and the icon goes back to play.
        click(start);
        assertIcon(R.drawable.player_icon_play, start);
        ShadowToast.reset();
        // from pause the device plays on: no new connection
        click(start);
        // Resuming from pause must not reconnect, so no connecting toast may appear after the
        // reset.
        assertFalse(ShadowToast.showedToast("正在连接"));
        assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
        assertIcon(R.drawable.player_icon_stop, start);

        // Close stops the cast but finishes the screen only later: it is still open right after
        // the tap and finishing once the looper has been moved on 1100 ms.
        click(screen.findViewById(R.id.iv_close_icon));
        assertIcon(R.drawable.player_icon_play, start);
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nextEpisodeIsResolvedFromTheServerAndSentToTheDevice() {
        ProjectionActivity screen = open("102", "2");
        chooseTv(screen);
        click(screen.findViewById(R.id.iv_video_start));

        // The next episode (3) is resolved from the server on another thread, so the loop polls up
        // to 100 times at 50 ms each, about five seconds, and sleep idles the looper each round.
        click(screen.findViewById(R.id.iv_video_next));
        String next = "http://media." + ServerUrls.host + "/hls/102/3/index.m3u8";
        for (int i = 0; i < 100 && !next.equals(DeviceRegistry.getInstance().getAVTransportService().getCurrentURI()); i++) {
            sleep();
        }
        // Asserted again after the loop, so a timeout fails with the last URI the device actually
        // got.
        assertEquals(next, DeviceRegistry.getInstance().getAVTransportService().getCurrentURI());
        assertIcon(R.drawable.player_icon_stop, screen.findViewById(R.id.iv_video_start));
    }

    /** As VideoPlayerActivity.onProjection opens it, with the episode's play info from the server. */
    private ProjectionActivity open(String id, String index) {
        // blockingFirst waits for the first emission, so the intent is filled before the activity
        // is built.
        MovieApi api = ServiceFactory.create(MovieApi.class);
        MovieResult result = api.getPlayInfo(id, index).blockingFirst();
        Intent intent = new Intent(app, ProjectionActivity.class);
        intent.putExtra("VideoResult", result);
        // The episodes are copied into an ArrayList because the parcelable-list extra takes that
        // type.
        intent.putParcelableArrayListExtra("EpisodeList", new ArrayList<>(api.getEpisodes(id).blockingFirst().getMoves()));
        // setup takes the activity through create, start and resume; the idle lets posted work,
        // such as the service connection, run before the test touches the views.
        ProjectionActivity screen = Robolectric.buildActivity(ProjectionActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    private void chooseTv(ProjectionActivity screen) {
        registry.addDevice(device("tv-1", "MediaRenderer", "客厅电视"));
        click(screen.findViewById(R.id.tv_device_name));
        RecyclerView list = screen.findViewById(R.id.rv_device_list);
        // The first row is the only renderer the registry holds, the TV added just above.
        click(list.getChildAt(0));
        // The selection must be the very cache entry for the registry's device, not an equal copy.
        assertSame(DeviceCache.getInstance().findDevice(registry.getDevices().iterator().next()),
                DeviceRegistry.getInstance().getSelectedDevice());
    }

    /**
     * Each device gets a single AVTransport service; only the type string separates a renderer
     * from a media server.
     */
    private static RemoteDevice device(String id, String type, String name) {
        return new RemoteDevice(new DeviceIdentity(new UDN(id)), new UDADeviceType(type), new DeviceDetails(name),
                new RemoteService(new UDAServiceType("AVTransport")));
    }

    /**
     * Reads the attached child views, so it reports what is laid out on screen rather than the
     * adapter's data.
     */
    private static List<String> deviceNames(ProjectionActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_device_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_device_item_name)).getText().toString());
        }
        return names;
    }

    private static void assertIcon(int drawable, ImageView view) {
        // Compares the resource id the drawable was created from, which changes when the button
        // swaps its icon.
        assertEquals(drawable, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private static void click(View view) {
        // performClick runs the listener; the idle afterwards runs whatever the listener posted.
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A real 50 ms pause gives background threads time to answer, then the idle delivers what they
     * posted; an interrupt is turned into a test failure.
     */
    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }
}
