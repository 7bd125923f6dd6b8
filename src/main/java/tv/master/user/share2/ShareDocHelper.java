/*
 * Picks a random share text for a game from the configured share documents, keyed by
 * "bigType_gameId", with two fallbacks.
 */
package tv.master.user.share2;

import com.dallevex.MaiMai.RoomTypeInfo;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.utils.FormatUtils;

import java.util.List;
import java.util.Map;

import tv.master.common.net.model.CommonConfig;
import tv.master.common.utils.AppConfigUtil;

public class ShareDocHelper {
    public static String buildShareText(int gameId) {
        Map<Integer, RoomTypeInfo> allTypeInfos = SessionCache.roomTypeRspCache.get().mAllTypeInfos;
        // Stays -1 when the room type cache has no entry for the game, so the lookups then use
        // keys starting with "-1_".
        int bigTypeId = -1;
        if (allTypeInfos != null && allTypeInfos.get(gameId) != null) {
            bigTypeId = allTypeInfos.get(gameId).iBigType;
        }
        Map<String,List<String>> mapDoc = AppConfigUtil.getCommonConfig().getShareDoc();

        // Example: game 5 of big type 2 looks up "2_5", then "2_99999999", then
        // "99999999_99999999" in the built-in default docs; the first non-empty list supplies a
        // random entry.
        List<String> docList = mapDoc.get(bigTypeId + "_" + gameId);
        String shareText;
        if (docList == null || docList.isEmpty()) {
            // fall back to the big type's default text, then to the global default
            List<String> defaultDocList = mapDoc.get(bigTypeId + "_99999999");
            if (defaultDocList != null && !defaultDocList.isEmpty()) {
                shareText = FormatUtils.randomElement(defaultDocList);
            } else {
                shareText = FormatUtils.randomElement(CommonConfig.getDefaultShareDoc().get("99999999_99999999"));
            }
        } else {
            shareText = FormatUtils.randomElement(docList);
        }
        return shareText;
    }
}
