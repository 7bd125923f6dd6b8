package tv.master.module.login;

/**
 * Runnable that runs the module's auto-login when it is executed.
 */
class ModuleRefreshTask implements Runnable {

    final LoginModule manager;

    ModuleRefreshTask(LoginModule loginModule) {
        manager = loginModule;
    }

    @Override
    public void run() {
        manager.autoLogin();
    }

}
