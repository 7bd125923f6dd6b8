/*
 * Runs the app's debug HTTP services and holds the logic behind each debug endpoint. On app launch
 * it starts a file server, but only in debuggable builds, and always starts a DebugServer. The
 * DebugServer maps page paths straight to small handler classes that call back into this module,
 * and it sends every "/api/..." path through HandlerRouter, which also matches on the HTTP method.
 * On app termination both servers are stopped and cleared. The handle methods read or change
 * global state: switches, logger level, CPU sampling, garbage collection, thread dumps and a
 * deliberate crash.
 */
package com.duowan.ark.httpd;

import android.text.TextUtils;

import com.duowan.ark.R;
import com.duowan.ark.Ark;
import com.duowan.ark.app.AppConstants;
import com.duowan.ark.app.ArkEnv;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.app.SwitchManager;
import com.duowan.ark.def.Event;
import com.duowan.ark.httpd.DebugServer.Request;
import com.duowan.ark.httpd.NanoHTTPD.Method;
import com.duowan.ark.httpd.NanoHTTPD.Response;
import com.duowan.ark.module.ModuleBase;
import com.duowan.ark.util.Asserts;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.StringUtil;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugModule extends ModuleBase {
    private NanoHTTPD mWebServer = null;
    private DebugServer mDebugServer = null;

    public DebugModule() {
        mName = AppConstants.moduleName("yy.httpd");

        // The event callbacks are named by string, so renaming onAppLaunched or onAppTerminate
        // means changing these strings too.
        Event.AppLaunched.connect(this, "onAppLaunched");
        Event.AppTerminate.connect(this, "onAppTerminate");
    }

    public void onAppLaunched() {
        if (Ark.debuggable()) {
            // Serves the device filesystem from its root on the configured file port. A start
            // failure is only printed, and launch continues with the debug server.
            mWebServer = new FileServer(null, BaseApp.gArkConfig.httpd.filePort, new File("/").getAbsoluteFile(), true);
            try {
                mWebServer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The debug server is created on every launch, whatever the build type. Its port comes
        // from the same httpd config as the file port.
        mDebugServer = new DebugServer(BaseApp.gArkConfig.httpd.debugPort);
        mDebugServer.registerHandle("/", new IndexHandler(this));
        mDebugServer.registerHandle("/test", new TestHandler(this));
        mDebugServer.registerHandle("/admin", new AdminHandler(this));
        mDebugServer.registerHandle("/suicide", new SuicideHandler(this));
        mDebugServer.registerHandle("/dump_stack", new DumpStackHandler(this));

        // These routes live in the HandlerRouter singleton, keyed by regex and method. The
        // "/api/.+" entry below is what lets DebugServer reach them at all.
        HandlerRouter.instance().registerHandle(NanoHTTPD.Method.PUT, "/api/switch", new ApiSwitchHandler(this));
        HandlerRouter.instance().registerHandle(NanoHTTPD.Method.POST, "/api/method/gc", new ApiGcHandler(this));
        HandlerRouter.instance().registerHandle(NanoHTTPD.Method.POST, "/api/status/cpu/\\w+", new ApiCpuHandler(this));
        HandlerRouter.instance().registerHandle(NanoHTTPD.Method.GET, "/api/log", new ApiLogHandler(this));
        mDebugServer.registerHandle("/api/.+", new ApiHandler(this));

        try {
            mDebugServer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These three switches are set to off at each launch, so they appear on the admin page and
        // start disabled.
        SwitchManager.instance().setEnable("Pause PubText", false);
        SwitchManager.instance().setEnable("Only Error Logs", false);
        SwitchManager.instance().setEnable("Stop File Log", false);
    }

    /**
     * Both references are cleared, so a second termination call, or one made before launch, does
     * nothing.
     */
    public void onAppTerminate() {
        if (mWebServer != null) {
            mWebServer.stop();
            mWebServer = null;
        }

        if (mDebugServer != null) {
            mDebugServer.stop();
            mDebugServer = null;
        }
    }

    /**
     * Returns the raw index template resource unchanged, with no template rendering.
     */
    final Response handleIndex(Request req) {
        String index_tpl = Asserts.readRawRes(BaseApp.gContext, R.raw.index_tpl);
        Response rsp = new Response(index_tpl);
        return rsp;
    }

    /**
     * Echoes the request's URI, method, headers, params and files back as an HTML page. Each value
     * is HTML-encoded, so request text cannot inject markup.
     */
    final Response handleTest(Request req) {
        StringBuilder builder = new StringBuilder();
        builder.append("<html>");
        builder.append("<head><title>Debug Server</title></head>");
        builder.append("<body>");
        builder.append("<h1>Response</h1>");
        builder.append("<p><blockquote><b>URI -</b> ").append(TextUtils.htmlEncode(String.valueOf(req.uri))).append("<br />");
        builder.append("<b>Method -</b> ").append(TextUtils.htmlEncode(String.valueOf(req.method))).append("</blockquote></p>");
        builder.append("<h3>Headers</h3><p><blockquote>").append(TextUtils.htmlEncode(String.valueOf(req.header))).append("</blockquote></p>");
        builder.append("<h3>Parms</h3><p><blockquote>").append(TextUtils.htmlEncode(String.valueOf(req.params))).append("</blockquote></p>");
        builder.append("<h3>Files</h3><p><blockquote>").append(TextUtils.htmlEncode(String.valueOf(req.files))).append("</blockquote></p>");
        builder.append("</body>").append("</html>");

        Response rsp = new Response(builder.toString());
        return rsp;
    }

    /**
     * Builds one SwitchEntry per switch in SwitchManager and renders the admin template with
     * Mustache. Entries appear in the order of the key set.
     */
    final Response handleAdmin(Request req) {
        Asserts.dwAssert(req.method == Method.GET);

        Set<String> switchs = SwitchManager.instance().keySet();
        Object[] switchsList = new Object[switchs.size()];
        int index = 0;
        for (String key : switchs) {
            Boolean value = SwitchManager.instance().isEnable(key);
            switchsList[index++] = new SwitchEntry(this, key, value);
        }
        SwitchListModel model = new SwitchListModel(this, switchsList);

        String admin_tpl = Asserts.readRawRes(BaseApp.gContext, R.raw.admin_tpl);
        Mustache.Compiler compiler = Mustache.compiler();
        Template tmpl = compiler.compile(admin_tpl);
        String rspString = tmpl.execute(model);

        Response rsp = new Response(rspString);
        return rsp;
    }

    /**
     * The crash runs through BaseApp.runAsync rather than inline, and the handler answers with an
     * empty body.
     */
    final Response handleSuicide(Request req) {
        BaseApp.runAsync(new SuicideTask(this));
        return new Response("");
    }

    final Response handleDumpStack(Request req) {
        int pid = android.os.Process.myPid();
        // signal 3 (SIGQUIT) makes the runtime dump thread stacks
        android.os.Process.sendSignal(pid, 3);
        // The reply only tells the client where the runtime writes the dump. This method does not
        // read it.
        return new Response("check /data/anr/traces.txt");
    }

    final Response handleApiSwitch(Request req) {
        String key = req.params.get("name");
        String value = req.params.get("state");
        String rspString = "0";
        try {
            // Boolean.parseBoolean gives true only for "true", ignoring case. Any other value,
            // including a missing "state" param, turns the switch off, and "1" is still returned.
            Boolean enable = Boolean.parseBoolean(value);
            SwitchManager.instance().setEnable(key, enable);
            rspString = "1";
        } catch (Exception ex) {
            ex.printStackTrace();
            Asserts.dwAssert(false);
        }
        return new Response(rspString);
    }

    final Response handleApiGC(Request req) {
        System.gc();
        String rspString = "1";
        return new Response(rspString);
    }

    /**
     * The metric comes from the end of the URI. For example, "/api/status/cpu/current" with 12.7%
     * usage returns "12", because the cast truncates. An unknown suffix returns "0".
     */
    final Response handleApiCPU(Request req) {
        Integer value = 0;
        CpuMonitor.CpuUsage cpuUsage = CpuMonitor.instance().getCpuUsage();
        String type = req.uri;
        if (type.endsWith("current")) {
            value = (int) cpuUsage.current;
        } else if (type.endsWith("system")) {
            value = (int) cpuUsage.system;
        } else {
            Asserts.dwAssert(false);
        }
        String rspString = value.toString();
        return new Response(rspString);
    }

    final Response handleApiLog(Request req) {
        String level = req.params.get("level");
        String rspString = null;
        if (StringUtil.isNullOrEmpty(level)) {
            // With no "level" param, report the current level by name. The numbers follow
            // Android's log priorities, VERBOSE 2 through ASSERT 7.
            switch (Logger.LOG_LEVEL) {
                case 2:
                    rspString = "verbose";
                    break;
                case 3:
                    rspString = "debug";
                    break;
                case 4:
                    rspString = "info";
                    break;
                case 5:
                    rspString = "warn";
                    break;
                case 6:
                    rspString = "error";
                    break;
                case 7:
                    rspString = "assert";
                    break;
                default:
                    rspString = "wtf?";
                    break;
            }
        } else {
            // Letters v, d, i, w, e and a map to levels 2 through 7. Any other letter leaves
            // newLevel at 0, so the level is not changed and "invalid level" is returned.
            int newLevel = 0;
            if (level.equals("v")) {
                newLevel = 2;
                rspString = "success";
            } else if (level.equals("d")) {
                newLevel = 3;
                rspString = "success";
            } else if (level.equals("i")) {
                newLevel = 4;
                rspString = "success";
            } else if (level.equals("w")) {
                newLevel = 5;
                rspString = "success";
            } else if (level.equals("e")) {
                newLevel = 6;
                rspString = "success";
            } else if (level.equals("a")) {
                newLevel = 7;
                rspString = "success";
            } else {
                rspString = "invalid level";
            }

            if (newLevel != 0) {
                Logger.LOG_LEVEL = newLevel;
            }
        }
        return new Response(rspString);
    }

    /**
     * Only a non-debuggable, non-snapshot build that reports itself as a Jenkins build consults
     * the remote switch. Every other build starts the servers unconditionally.
     */
    public static boolean isNeedStart() {
        // 非调试、非快照的 jenkins 包才根据开关确认是否启动
        boolean needJudge = Ark.debuggable() == false && ArkEnv.isSnapshot == false && Ark.isJenkinsBuild();
        // 不需要判断就启动
        if (needJudge == false) {
            return true;
        }
        return isSwitchEnable();
    }

    /**
     * The answer comes from the "httpd_enable" flag in the extended config. If the data is null,
     * the key is missing or the value is not a boolean, JSONException is swallowed and the result
     * is false.
     */
    private static boolean isSwitchEnable() {
        JSONObject data = BaseApp.gArkExtConfig.data();
        if (data != null) {
            Boolean enable = false;
            try {
                enable = data.getBoolean("httpd_enable");
            } catch (JSONException e) {
            }
            return enable;
        }
        return false;
    }
}
