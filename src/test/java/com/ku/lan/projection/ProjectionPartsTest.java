package com.ku.lan.projection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.js.movie.DeviceCallbackRegistry;
import com.js.movie.DeviceListAdapter;
import com.js.movie.DeviceRegistry;
import com.js.movie.PlaybackController;
import com.ku.lan.projection.entity.DeviceCache;
import com.ku.lan.projection.entity.DeviceInfo;
import com.ku.lan.projection.service.ClingUpnpService;

import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.model.types.UDN;
import org.fourthline.cling.registry.Registry;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProjectionPartsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> found = new ArrayList<>();
    private final List<String> results = new ArrayList<>();
    private final List<String> states = new ArrayList<>();
    private Registry registry;

    @Before
    public void bindUpnpService() {
        DeviceRegistry.getInstance().setSelectedDevice(null);
        DeviceCache.getInstance().saveDevices(null);
        // bound as ProjectionActivity binds it: the ClingBinder hands out the service, whose registry gets the listener
        ClingUpnpService service = ((ClingUpnpService.ClingBinder) Robolectric.buildService(ClingUpnpService.class)
                .create().get().onBind(new Intent())).getService();
        DeviceRegistry.getInstance().setUpnpService(service);
        DeviceCallbackRegistry deviceCallbacks = new DeviceCallbackRegistry();
        deviceCallbacks.addCallback(new DeviceCallbackRegistry.Callback() {
            @Override
            public void onDeviceAdded(DeviceInfo device) {
                found.add("+" + device.getName());
            }

            @Override
            public void onDeviceRemoved(DeviceInfo device) {
                found.add("-" + device.getName());
            }
        });
        registry = service.upnpRegistry();
        registry.addListener(deviceCallbacks);
    }

    private static RemoteDevice device(String id, String type, String name) {
        return new RemoteDevice(new DeviceIdentity(new UDN(id)), new UDADeviceType(type), new DeviceDetails(name),
                new RemoteService(new UDAServiceType("AVTransport")));
    }

    private final PlaybackController.Callback callback = new PlaybackController.Callback() {
        @Override
        public void onSuccess() {
            results.add("ok");
        }

        @Override
        public void onFailure(String message) {
            results.add("fail");
        }
    };

    @Test
    public void renderersAddedToTheRegistryReachDeviceRegistryAndCache() {
        RemoteDevice tv = device("tv-1", "MediaRenderer", "客厅电视");
        registry.addDevice(tv);
        registry.addDevice(device("nas-1", "MediaServer", "NAS"));

        assertEquals(Arrays.asList("+客厅电视"), found);
        DeviceInfo cached = DeviceCache.getInstance().findDevice(tv);
        Collection<DeviceInfo> devices = DeviceRegistry.getInstance().getDevices();
        assertEquals(1, devices.size());
        assertSame(cached, devices.iterator().next());

        registry.removeDevice(tv);
        assertEquals(Arrays.asList("+客厅电视", "-客厅电视"), found);
        assertNull(DeviceCache.getInstance().findDevice(tv));
        assertTrue(DeviceRegistry.getInstance().getDevices().isEmpty());
    }

    @Test
    public void playPauseStopOnTheChosenDeviceReportTheState() {
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(intent.getAction().substring("com.sample.androidupnpdemo.action.".length()));
            }
        }, filter());
        PlaybackController controller = new PlaybackController();

        // nothing chosen yet: refused, and no state is reported
        controller.playUrl("http://mediagate.example:82/v/1.m3u8", "第1集", callback);
        assertEquals(Arrays.asList("fail"), results);

        registry.addDevice(device("tv-1", "MediaRenderer", "客厅电视"));
        List<DeviceInfo> list = new ArrayList<>(DeviceRegistry.getInstance().getDevices());
        RecyclerView recyclerView = new RecyclerView(app);
        recyclerView.setLayoutManager(new LinearLayoutManager(app));
        recyclerView.setAdapter(new DeviceListAdapter(list, app));
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        recyclerView.getChildAt(0).performClick();
        assertSame(list.get(0), DeviceRegistry.getInstance().getSelectedDevice());

        assertEquals(3, controller.getState());
        controller.playUrl("http://mediagate.example:82/v/1.m3u8", "第1集", callback);
        controller.pause(callback);
        controller.stop(callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("fail", "ok", "ok", "ok"), results);
        assertEquals(Arrays.asList("transitioning", "playing", "paused_playback", "stopped"), states);
    }

    private static IntentFilter filter() {
        IntentFilter filter = new IntentFilter();
        for (String state : new String[]{"playing", "paused_playback", "stopped", "transitioning"}) {
            filter.addAction("com.sample.androidupnpdemo.action." + state);
        }
        return filter;
    }
}
