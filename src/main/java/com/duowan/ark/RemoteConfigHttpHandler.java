/*
 * Routes the HTTP result of ArkRemoteConfig.update() back to its owner: a successful body is
 * cached and applied, and a failure is only logged with its status code.
 */
package com.duowan.ark;

import com.duowan.ark.http.HttpClient;
import com.duowan.ark.util.Logger;

import java.util.List;
import java.util.Map;

class RemoteConfigHttpHandler implements HttpClient.HttpHandler {
    final ArkRemoteConfig owner;

    RemoteConfigHttpHandler(ArkRemoteConfig owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int code, Map<String, List<String>> headerFields, byte[] data) {
        // Decoded with the platform default charset; the body is saved before reloading, so the
        // file keeps it even if it fails to parse.
        String ret = new String(data);
        owner.saveToLocal(ret);
        owner.reloadJson(ret);
    }

    @Override
    public void onFailure(int code, Map<String, List<String>> headerFields, byte[] errorData, Exception e) {
        Logger.error("ArkRemoteConfig", "code: %d", code);
    }
}
