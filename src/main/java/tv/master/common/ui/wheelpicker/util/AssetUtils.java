package tv.master.common.ui.wheelpicker.util;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files bundled in the app's assets.
 */
public class AssetUtils {

    /**
     * The whole asset as UTF-8 text, or null when it is missing or unreadable.
     */
    public static String readAsset(String name) {
        InputStream in = null;
        try {
            in = BaseApp.gContext.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.error("AssetUtils", "read " + name + " failed: " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
