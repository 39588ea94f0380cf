/*
 * Finds a device by UDP multicast. sendMulticast joins a multicast group, sends one datagram to
 * group:port and returns the still-open socket. listenMulticast then reads replies on that same
 * socket while holding a Wi-Fi multicast lock. It parses each datagram as JSON into UDPRespone and
 * stops on the first reply whose ret is 0, or when the duration runs out. listenMulticast closes
 * the socket only when its loop ends normally, so the expected order is one send followed by one
 * listen.
 */
package com.talrovia.patient.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.talrovia.patient.socket.nox.UDPRespone;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

public class UDPUtils {

    /**
     * Returns the last parsed reply, which may still carry a non-zero ret, or null if nothing
     * arrived. Each receive blocks for at most duration ms, and a timeout exception lands in the
     * catch and ends listening early. Example: duration 3000, a ret=1 reply arrives at 500 ms, the
     * loop sleeps 20 ms and receives again, and if nothing else comes the timeout returns that
     * ret=1 reply.
     */
    public static UDPRespone listenMulticast(Context context, MulticastSocket multicastSocket, int duration) {
        final WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Without this lock the Wi-Fi interface may drop incoming multicast packets. The catch
        // swallows every exception, so the release at the end always runs.
        WifiManager.MulticastLock multicastLock = manager.createMulticastLock("multicastlock");
        multicastLock.acquire();
        UDPRespone result = null;
        // One 1024-byte buffer is reused for every packet, and datagrams longer than this are cut
        // to 1024 bytes.
        final byte[] inBuf = new byte[1024];
        final Gson gson = new Gson();
        try {
            long startMs = System.currentTimeMillis();
            // The timeout applies to each receive call separately, not to the loop as a whole.
            multicastSocket.setSoTimeout(duration);
            long current = startMs;
            while (current - startMs < duration) {
                LogUtil.logE("UDPUtil 开始接收组播");
                final DatagramPacket datagramPacket = new DatagramPacket(inBuf, inBuf.length);
                multicastSocket.receive(datagramPacket);
                // Decoding uses the packet's offset and length, so bytes left in the reused buffer
                // by an earlier, longer packet are ignored. It uses the platform default charset.
                String content = new String(datagramPacket.getData(), datagramPacket.getOffset(), datagramPacket.getLength()).trim();
                LogUtil.logE("UDPUtil 收到组播：" + content);
                if (content == null) {
                    SystemClock.sleep(20);
                    current = System.currentTimeMillis();
                    continue;
                }
                // Content that is not valid JSON makes Gson throw, which jumps to the catch and
                // stops listening.
                UDPRespone response = gson.fromJson(content, UDPRespone.class);
                // The reply is stored before the ret check so the caller still gets the latest
                // non-zero reply if no success comes in time.
                result = response;
                if (response.getRet() != 0) {
                    SystemClock.sleep(20);
                    current = System.currentTimeMillis();
                    continue;
                }
                break;
            }
            multicastSocket.close();
            multicastSocket.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        multicastLock.release();
        return result;
    }

    /**
     * Resolves the host, opens a socket on an ephemeral port, joins the group and sends the
     * message to group:ipPort. Returns the socket for listenMulticast, or null if resolving,
     * joining or sending throws.
     */
    public static MulticastSocket sendMulticast(String multicastHost, int ipPort, String message) {
        try {
            // 使用特定的组播IP
            InetAddress broadcastAddress = InetAddress.getByName(multicastHost);
            // 随便创建一个组播Socket
            MulticastSocket multicastSocket = new MulticastSocket();
            // 告诉组播Socket用该IP来接收组播数据
            multicastSocket.joinGroup(broadcastAddress);
            // 启用本地回环
            multicastSocket.setLoopbackMode(false);

            DatagramPacket out = new DatagramPacket(message.getBytes(), message.length(), broadcastAddress, ipPort);

            multicastSocket.send(out);
            return multicastSocket;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
