/*
 * Drives a simulated Nox 2 lamp through the app's own managers under Robolectric. The Bluetooth
 * tests bind the lamp to the signed-in user and open the sleep scene so that the lamp connects.
 * They then call the Nox2BManager that the scene exposes and poll the lamp's recorded state until
 * each command shows. The Wi-Fi test serves the same lamp over a local TCP socket, then resets the
 * link to check how the disconnect is reported. The scan test feeds two UDP answers to the
 * multicast listener. Every wait goes through TestSupport.runUntil with a time limit, so a command
 * the lamp never sees fails an assertion rather than hanging.
 */
package com.talrovia.patient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.talrovia.patient.App.App;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.SleepActivity;
import com.talrovia.patient.bean.SceneAlarmClock;
import com.talrovia.patient.interfs.IDeviceManager;
import com.talrovia.patient.interfs.INoxManager;
import com.talrovia.patient.manager.DeviceManager;
import com.talrovia.patient.manager.Nox2BManager;
import com.talrovia.patient.manager.Nox2WManager;
import com.talrovia.patient.socket.nox.NoxLight;
import com.talrovia.patient.socket.nox.UDPRespone;
import com.talrovia.patient.utils.BaseCallback;
import com.talrovia.patient.utils.CONNECTION_STATE;
import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.SleepSceneConfig;
import com.talrovia.patient.utils.UDPUtils;
import com.talrovia.patient.utils.reportUtils.BleDevice;
import com.talrovia.patient.utils.reportUtils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The lamp: a Nox 2 on Bluetooth (type 11) bound to the account elsewhere arrives in the user's devices. The
 * sleep scene (SleepActivity, reached by its Intent) connects it through its manager, Nox2BManager; that manager's
 * scene, sleep-aid, light, music, aroma and alarm commands then reach the lamp as Nox2Packet frames. The scenes the app
 * builds from the device list name each device as their monitor and the phone as sleep aid (App.getUserData), so the
 * scene screen itself sends the lamp no sleep-aid command: the commands are given to the manager the scene connected.
 */
@RunWith(RobolectricTestRunner.class)
public class NoxLampTest extends DevicesTestBase {

    @Test
    public void theSceneConnectsTheLampAndItsManagerLightsPlaysAndStopsIt() {
        TestSupport.signIn();
        NoxStandIn lamp = new NoxStandIn("C8:FD:19:0B:2C:3D", "NOX2-0B2C3D");
        // Binds the lamp to the account as device type 11, so the sleep scene finds it among the
        // user's devices.
        bound(lamp, 11);

        // the scene connects the lamp: the user logs in on it, then its id, time, alarms, gestures and work mode
        SleepActivity sleep = TestSupport.start(SleepActivity.class);
        // Message 65, the work-mode query, is the last request of the connect sequence, so seeing
        // it means the sequence ran to its end.
        assertTrue(TestSupport.runUntil(() -> lamp.requests.contains((byte) 65), 5000));
        // The exact list fixes both the order and the count: an extra request or a swapped step
        // before the work-mode query fails here.
        assertEquals(Arrays.asList((byte) 32, (byte) 17, (byte) 16, (byte) 35, (byte) 36, (byte) 65), lamp.requests);
        // The lamp reads the user id as the int after the mode byte of the login body; it must
        // equal the signed-in user's id.
        assertEquals(Integer.parseInt(App.getUserData().getUserid()), lamp.userId);
        // The scene's monitor manager is the lamp's manager, because the scenes name each device
        // as their monitor; 100 is the scene id used throughout this test.
        Nox2BManager nox = (Nox2BManager) SceneUtils.getCenteralManager(sleep, 100).getMonitorManager();
        assertTrue(TestSupport.runUntil(nox::isConnected, 3000));

        // the sleep scene with the lamp's config: its light (warm, dim), its music and its sleep aid
        SleepSceneConfig config = SceneUtils.getSleepSceneConfig((short) 11);
        // The lamp takes the sleep-aid flag, the light and the music flag from the config carried
        // in this scene-start frame (message 50).
        nox.sceneStart(100, false, config);
        assertTrue(TestSupport.runUntil(() -> lamp.scene == 100, 3000));
        // Expected light: on flag 1, brightness 30, red 255, green 120, blue 0, which is the warm,
        // dim light of the type-11 config.
        assertEquals(Arrays.asList(1, 30, 255, 120, 0), light(lamp.light));
        assertTrue(lamp.musicPlaying && lamp.sleepAidRunning);
        // The lamp treats any sleep-aid operation other than 0 or 4 as a stop, which clears its
        // light flag and its music.
        nox.sleepAidStop(false);
        assertTrue(TestSupport.runUntil(() -> !lamp.sleepAidRunning, 3000));
        assertFalse(lamp.light.lightFlag == 1 || lamp.musicPlaying);
        // Restarting takes the light and music flags from the same config, so all three come back
        // on.
        nox.sleepAidStart(config);
        assertTrue(TestSupport.runUntil(() -> lamp.sleepAidRunning && lamp.musicPlaying && lamp.light.lightFlag == 1, 3000));

        // light, music and aroma on their own; a Nox 2 has no aroma: its manager answers "not supported", sending nothing
        NoxLight blue = config.light;
        // blue is the same object as config.light, so these edits also change the config's light
        // for the rest of the test.
        blue.brightness = 80;
        blue.r = blue.g = 0;
        blue.b = (byte) 255;
        nox.lightOpen(blue);
        // Expected light after the change: on 1, brightness 80, red 0, green 0, blue 255.
        assertTrue(TestSupport.runUntil(() -> light(lamp.light).equals(Arrays.asList(1, 80, 0, 0, 255)), 3000));
        nox.musicStop(config.music);
        assertTrue(TestSupport.runUntil(() -> !lamp.musicPlaying, 3000));
        nox.musicStart(config.music);
        assertTrue(TestSupport.runUntil(() -> lamp.musicPlaying, 3000));
        // The list is copy-on-write because callbacks may arrive on a thread other than the
        // test's.
        List<CallbackData> results = new CopyOnWriteArrayList<>();
        nox.registCallBack(new BaseCallback() {
            @Override
            public void onDataCallback(CallbackData data) {
                results.add(data);
            }
        }, "NoxLampTest");
        // Counts the requests so far; an unchanged count after the aroma call proves the manager
        // sent nothing.
        int sent = lamp.requests.size();
        nox.aromatherapyStart(INoxManager.SleepAidCtrlMode.AROMA, INoxManager.AromatherapySpeed.FAST);
        // The list is read without waiting, so the "not supported" callback (type 7011) must be
        // delivered before aromatherapyStart returns.
        assertTrue(results.get(0).getType() == 7011 && results.get(0).getStatus() == CallbackData.STATUS_NO_SUPPORT);
        assertEquals(sent, lamp.requests.size());

        // stopping the scene turns it all off; the lamp's alarm rings and stops
        nox.sceneStop(100);
        // On a scene stop the lamp sets its scene to 0 and turns off the light, the music and the
        // sleep aid together.
        assertTrue(TestSupport.runUntil(() -> lamp.scene == 0, 3000));
        assertFalse(lamp.light.lightFlag == 1 || lamp.musicPlaying || lamp.sleepAidRunning);
        SceneAlarmClock clock = new SceneAlarmClock();
        // Starts from an empty alarm and sets only the device type and the hour; the lamp reads
        // only the first body byte, the operation.
        clock.initNullAlarm();
        clock.deviceType = 11;
        clock.startHour = 7;
        nox.alarmStart(clock);
        assertTrue(TestSupport.runUntil(() -> lamp.alarmRinging, 3000));
        nox.alarmStop(clock);
        assertTrue(TestSupport.runUntil(() -> !lamp.alarmRinging, 3000));
    }

    @Test
    public void theLampConnectsAgainAfterALinkThatEndedRightAfterItsServicesWereFound() {
        TestSupport.signIn();
        NoxStandIn lamp = new NoxStandIn("C8:FD:19:0B:2C:3D", "NOX2-0B2C3D");
        bound(lamp, 11);
        SleepActivity sleep = TestSupport.start(SleepActivity.class);
        Nox2BManager nox = (Nox2BManager) SceneUtils.getCenteralManager(sleep, 100).getMonitorManager();
        assertTrue(TestSupport.runUntil(nox::isConnected, 5000));

        // a new link comes up and its services are found, and it ends before its notifications are set up
        nox.disconnect();
        // Connects, then idles the main looper once so that the link gets as far as finding its
        // services, and cuts it again before notifications are set up.
        nox.connectDevice();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        nox.disconnect();
        // Lets the teardown of the cut link finish before the next connect is tried.
        TestSupport.run(300);

        // the next link is set up as usual
        nox.connectDevice();
        // The new link must reach the connected state within 5 s, so nothing left over from the
        // cut link may block it.
        assertTrue(TestSupport.runUntil(nox::isConnected, 5000));
    }

    @Test
    public void theWifiLampReportsItsLinkGoneWhenTheNetworkResetsIt() throws Exception {
        TestSupport.signIn();
        NoxStandIn lamp = new NoxStandIn("C8:FD:19:0B:2C:3E", "NOX2W-0B2C3E");
        BleDevice bound = bound(lamp, 12);
        // the lamp on the home network, at the address the app found before (it talks on TCP port 56789)
        String ip = "127.0." + ThreadLocalRandom.current().nextInt(1, 255) + "." + ThreadLocalRandom.current().nextInt(1, 255);
        // Stores the address under device type 12 and the key nox2_temp_ip, where the Wi-Fi
        // manager reads the lamp's last known address.
        SPUtils.saveWithUserIdAndDeviceType((short) 12, "nox2_temp_ip", ip);
        // Backlog 1: the test expects a single link.
        try (ServerSocket server = new ServerSocket(56789, 1, InetAddress.getByName(ip))) {
            List<Socket> links = new CopyOnWriteArrayList<>();
            new Thread(() -> {
                try (Socket link = server.accept()) {
                    links.add(link);
                    ByteArrayOutputStream frame = new ByteArrayOutputStream();
                    InputStream in = link.getInputStream();
                    // Reads one byte at a time; a frame ends when its last four bytes are the
                    // trailer, decoded as ISO-8859-1 so that each byte maps to exactly one char.
                    for (int b = in.read(); b != -1; b = in.read()) {
                        frame.write(b);
                        byte[] all = frame.toByteArray();
                        if (all.length >= 4 && new String(all, all.length - 4, 4, "ISO-8859-1").equals("$_@-")) {
                            // Resets before answering, so the next frame starts empty even if
                            // answering throws.
                            frame.reset();
                            byte[] answer = lamp.answer(all);
                            // The lamp returns null for frames that fail the check or are not
                            // requests, and nothing is written back for them.
                            if (answer != null) {
                                link.getOutputStream().write(answer);
                            }
                        }
                    }
                } catch (IOException e) {
                    // the link was reset
                }
            }).start();

            // A device bound as type 12 must map to Nox2WManager, otherwise this cast throws.
            Nox2WManager nox = (Nox2WManager) DeviceManager.getManager(RuntimeEnvironment.getApplication(), bound);
            List<CONNECTION_STATE> states = new CopyOnWriteArrayList<>();
            nox.registCallBack(new BaseCallback() {
                @Override
                public void onStateChange(IDeviceManager manager, String sender, CONNECTION_STATE state) {
                    states.add(state);
                }
            }, "NoxLampTest");
            nox.connectDevice();
            assertTrue(TestSupport.runUntil(() -> states.contains(CONNECTION_STATE.CONNECTED), 5000));
            // The login frame also arrives over TCP and sets the lamp's user id, as on Bluetooth.
            assertEquals(Integer.parseInt(App.getUserData().getUserid()), lamp.userId);

            // the network resets the link: the lamp's manager says it is gone
            links.get(0).setSoLinger(true, 0);
            links.get(0).close();
            // Only the latest state counts: the list ends with DISCONNECT once the manager has
            // noticed the reset.
            assertTrue(TestSupport.runUntil(() -> states.get(states.size() - 1) == CONNECTION_STATE.DISCONNECT, 3000));
            assertFalse(nox.isConnected());
            // Released inside the try block, so the manager's link ends before the server socket
            // closes.
            nox.release();
        }
    }

    @Test
    public void theScanForTheWifiLampReadsItsAnswerAfterALongerOneFromAnotherLamp() throws Exception {
        // the manager listens on its multicast socket; another lamp answers first that it is not the one asked for
        try (MulticastSocket scan = new MulticastSocket(); DatagramSocket lamps = new DatagramSocket()) {
            // The first answer is longer than the second, so the second only parses correctly if
            // it is read by its own length, with no bytes left over from the first.
            for (String answer : new String[]{"{\"ret\":1,\"msg\":\"device name does not match\"}", "{\"ret\":0,\"info\":{\"ip\":\"192.168.1.20\"}}"}) {
                byte[] bytes = answer.getBytes();
                // Both datagrams are sent to the loopback port before listening begins; they wait
                // in the socket's receive buffer.
                lamps.send(new DatagramPacket(bytes, bytes.length, InetAddress.getLoopbackAddress(), scan.getLocalPort()));
            }
            // Listens for at most 1000 ms and must skip the ret 1 answer to return the ret 0 one.
            UDPRespone found = UDPUtils.listenMulticast(RuntimeEnvironment.getApplication(), scan, 1000);
            assertEquals(0, found.getRet());
            assertEquals("192.168.1.20", found.getInfo().getIp());
        }
    }

    /** on flag, brightness, r, g, b */
    private static List<Integer> light(NoxLight light) {
        // & 0xff turns signed bytes into 0..255; for example (byte) 255 is -1, which becomes 255.
        return Arrays.asList((int) light.lightFlag, light.brightness & 0xff, light.r & 0xff, light.g & 0xff, light.b & 0xff);
    }
}
