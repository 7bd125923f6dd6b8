/*
 * Caches device details in static fields and looks up the local IPv4 address and the content
 * view's top offset. init fills the IP, local name and device id only while each is empty, so
 * later calls keep the first values. getDeviceId prefers the VirtualDevice lookup and uses the
 * cached id only when that field is null.
 */
package tv.master.common.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Window;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.AppInfo;
import com.duowan.ark.util.DeviceUtils;
import com.yy.secure.deviceidentifiertest.VirtualDevice;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceInfo {

    public static String localIp = "";
    public static String localName = "";
    public static String deviceId = "";

    public static VirtualDevice virtualDevice = new VirtualDevice();

    public static void init() {

        if (TextUtils.isEmpty(localIp)) {
            localIp = DeviceInfo.getLocalIpAddress();
        }

        if (TextUtils.isEmpty(localName)) {
            localName = AppInfo.getLocalName(BaseApp.gContext);
        }

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceUtils.getDeviceId(BaseApp.gContext);
        }
    }

    /**
     * 获取当前ip地址
     *
     * @return 第一个非回环的IPv4地址，找不到时返回默认值
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                Enumeration enumIpAddr = ((NetworkInterface) en.nextElement()).getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress i = (InetAddress) enumIpAddr.nextElement();
                    // Loopback and IPv6 addresses are skipped, and the first match in enumeration
                    // order wins.
                    if (i instanceof Inet4Address && !i.isLoopbackAddress())
                        return i.getHostAddress();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached when no interface has a match or listing interfaces throws.
        return "192.168.1.1";
    }


    public static String getDeviceId() {
        // The field starts non-null, so the cached deviceId is returned only after this public
        // field is set to null.
        if (virtualDevice != null) {
            return virtualDevice.getDeviceID(BaseApp.gContext);
        }
        return deviceId;
    }

    public static int getContentViewTop(Activity activity) {
        // 获得window
        Window w = activity.getWindow();
        // The offset is relative to the content view's parent and is 0 before layout.
        return w.findViewById(Window.ID_ANDROID_CONTENT).getTop();
    }
}
