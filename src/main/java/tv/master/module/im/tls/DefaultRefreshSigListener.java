/*
 * No-op RefreshSigListener that TlsManager uses when refreshUserSig receives a null listener.
 * Every callback, including onDone, ignores its input, so a refresh without a listener reports
 * nothing.
 */
package tv.master.module.im.tls;

import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSUserInfo;

/**
 * 默认更新签名回调，什么都不做
 */
class DefaultRefreshSigListener implements TlsManager.RefreshSigListener {
    /**
     * The Manager.
     */
    final TlsManager manager;

    /**
     * Instantiates a new Default refresh sig listener.
     *
     * @param manager the manager
     */
    DefaultRefreshSigListener(TlsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDone() {

    }

    @Override
    public void OnRefreshUserSigSuccess(TLSUserInfo tlsUserInfo) {

    }

    @Override
    public void OnRefreshUserSigFail(TLSErrInfo tlsErrInfo) {

    }

    @Override
    public void OnRefreshUserSigTimeout(TLSErrInfo tlsErrInfo) {

    }

}
