/*
 * Holds simple settings agreed with the server and, for the meet, share and game text lists, falls
 * back to string arrays read from the app resources when the server left them out. The fallbacks
 * are rebuilt on every getter call and never stored in the fields, so the fields keep exactly what
 * the server or a setter put there.
 */
package tv.master.common.net.model;

import com.duowan.ark.app.BaseApp;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.master.common.R;

/**
 * Description: 与服务器端确定简单的通用配置
 *
 */

public class CommonConfig implements Serializable {
	private String					doGetDomainConfig	= "1";			// "1" : 去请求域名与 IP 的配置信息.
	/**
	 * Unlike shareDoc and gameDoc, only null triggers the fallback here, so an empty map from the
	 * server is returned as is.
	 */
	private Map<String, List<String>> meetDoc;	// 为空时使用本地默认配置
	private Map<String, List<String>> shareDoc;	// 为空时使用本地默认配置
	private List<String>			gameDoc;	//游戏地址
	private String                 isDirectBroadcast = "0";// 默认是"0"，是否开启通告栏用条幅都改为诗词飞屏

	public String getIsDirectBroadcast() {
		return isDirectBroadcast;
	}

	public void setIsDirectBroadcast(String isDirectBroadcast) {
		this.isDirectBroadcast = isDirectBroadcast;
	}

	public Map<String, List<String>> getMeetDoc() {
		return meetDoc == null ? getDefaultMeet() : meetDoc;
	}

	public void setMeetDoc(Map<String, List<String>> meetDoc) {
		this.meetDoc = meetDoc;
	}

	public Map<String, List<String>> getShareDoc() {
		// Null and empty both fall back, and the fallback map is new on each call, so changes made
		// to it are not kept.
		return shareDoc == null || shareDoc.isEmpty() ? getDefaultShareDoc() : shareDoc;
	}

	public void setShareDoc(Map<String, List<String>> shareDoc) {
		this.shareDoc = shareDoc;
	}

	public List<String> getGameDoc() {
		return gameDoc == null || gameDoc.isEmpty() ? getDefaultGameDoc() : gameDoc;
	}

	public void setGameDoc(List<String> gameDoc) {
		this.gameDoc = gameDoc;
	}

	public String getDoGetDomainConfig() {
		return doGetDomainConfig;
	}

	public void setDoGetDomainConfig(String doGetDomainConfig) {
		this.doGetDomainConfig = doGetDomainConfig;
	}

	/**
	 * Builds three fixed keys, each mapped to its own resource array, and needs BaseApp.gContext
	 * to be set before any fallback read.
	 */
	private Map<String, List<String>> getDefaultMeet() {
		Map<String, List<String>> map = new HashMap<>();
		// Arrays.asList returns fixed-size lists, so add or remove on these values throws
		// UnsupportedOperationException.
		List<String> fire = Arrays.asList(BaseApp.gContext.getResources().getStringArray(R.array.default_meet_doc_2));
		List<String> redPack = Arrays.asList(BaseApp.gContext.getResources().getStringArray(R.array.default_meet_doc_5));
		List<String> frinedLink = Arrays.asList(BaseApp.gContext.getResources().getStringArray(R.array.default_meet_doc_8));
		map.put("99999999_2", fire);
		map.put("99999999_5", redPack);
		map.put("99999999_8", frinedLink);
		return map;
	}

	/**
	 * Static, so the share fallback can be read without a config instance.
	 */
	public static Map<String, List<String>> getDefaultShareDoc() {
		Map<String, List<String>> map = new HashMap<>();
		map.put("99999999_99999999", Arrays.asList(BaseApp.gContext.getResources().getStringArray(R.array.default_share_doc)));
		return map;
	}

	private List<String> getDefaultGameDoc() {
		return Arrays.asList(BaseApp.gContext.getResources().getStringArray(R.array.default_game_doc));
	}
}
