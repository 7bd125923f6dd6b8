/*
 * Stands in for the activity-router library's Routers (not on Maven Central). The route table is
 * read from the app's own declarations the first time a route is opened: every class of the app
 * that carries @Router (an activity, or static methods taking Context and Bundle), each belonging
 * to the module that the nearest @Module above its package names; a route counts when its module
 * is listed in the app's @Modules (all count when the app lists none).
 */
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.github.mzule.activityrouter.annotation.Module;
import com.github.mzule.activityrouter.annotation.Modules;
import com.github.mzule.activityrouter.annotation.Router;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Opens a link by looking up its host and path in a route table and then either starting the
 * activity class found there or calling the static (Context, Bundle) method found there. The query
 * parameters and the raw link go along as string extras. The table is built once, on the first
 * open, by scanning the app's class files for the router annotations. Routes are looked up by
 * their exact host/path string. A route with :name placeholders, which the library matches and
 * copies into the extras, is found here only by its literal text.
 */
public class Routers {
    public static final String KEY_RAW_URL = "com.github.mzule.activityrouter.router.KeyRawUrl";

    private static final String TAG = "Routers";
    private static final byte[] MARK = "mzule/activityrouter/annotation/".getBytes(StandardCharsets.US_ASCII);
    private static Map<String, Object> table;

    /** Opens the activity or calls the method declared for url; false when no route matches. */
    public static boolean open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Object target = table(context).get(routeOf(uri));
        if (target == null) {
            Log.w(TAG, "no route for " + url);
            return false;
        }
        Bundle extras = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            extras.putString(name, uri.getQueryParameter(name));
        }
        extras.putString(KEY_RAW_URL, url);
        try {
            if (target instanceof Method) {
                ((Method) target).invoke(null, context, extras);
            } else {
                Intent intent = new Intent(context, (Class<?>) target);
                intent.putExtras(extras);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "route " + url + " failed", e);
            return false;
        }
    }

    /** "scheme://host/a/b?x" gives "host/a/b". */
    private static String routeOf(Uri uri) {
        String host = uri.getHost() == null ? "" : uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path.isEmpty() ? host : host + (path.startsWith("/") ? path : "/" + path);
    }

    private static synchronized Map<String, Object> table(Context context) {
        if (table != null) {
            return table;
        }
        ClassLoader loader = context.getClassLoader();
        List<Class<?>> declared = new ArrayList<>();
        for (String name : annotatedClassNames(context)) {
            try {
                declared.add(Class.forName(name, false, loader));
            } catch (Throwable e) {
                Log.w(TAG, "skipped " + name + ": " + e);
            }
        }
        Map<String, String> moduleOfPackage = new HashMap<>();
        Set<String> used = null;
        for (Class<?> c : declared) {
            Module module = c.getAnnotation(Module.class);
            if (module != null) {
                moduleOfPackage.put(packageOf(c), module.value());
            }
            Modules modules = c.getAnnotation(Modules.class);
            if (modules != null) {
                used = used == null ? new HashSet<String>() : used;
                for (String m : modules.value()) {
                    used.add(m);
                }
            }
        }
        Map<String, Object> routes = new HashMap<>();
        for (Class<?> c : declared) {
            String module = moduleOf(packageOf(c), moduleOfPackage);
            if (used != null && module != null && !used.contains(module)) {
                continue;
            }
            Router router = c.getAnnotation(Router.class);
            if (router != null && Activity.class.isAssignableFrom(c)) {
                for (String route : router.value()) {
                    routes.put(route, c);
                }
            }
            for (Method m : c.getDeclaredMethods()) {
                Router r = m.getAnnotation(Router.class);
                Class<?>[] params = m.getParameterTypes();
                if (r != null && Modifier.isStatic(m.getModifiers()) && params.length == 2
                        && params[0] == Context.class && params[1] == Bundle.class) {
                    m.setAccessible(true);
                    for (String route : r.value()) {
                        routes.put(route, m);
                    }
                }
            }
        }
        Log.i(TAG, routes.size() + " routes from " + declared.size() + " classes");
        table = routes;
        return table;
    }

    private static String packageOf(Class<?> c) {
        String name = c.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(0, dot);
    }

    /** The module named for this package or the nearest package above it; null when none. */
    private static String moduleOf(String pkg, Map<String, String> moduleOfPackage) {
        while (true) {
            String module = moduleOfPackage.get(pkg);
            if (module != null || pkg.isEmpty()) {
                return module;
            }
            int dot = pkg.lastIndexOf('.');
            pkg = dot < 0 ? "" : pkg.substring(0, dot);
        }
    }

    /**
     * Names of the app's classes whose class file mentions one of the router annotations. The app's
     * classes are found where its Application class (or, for a bare framework Application, this
     * class) was loaded from: a folder or a jar on the JVM, the APK's dex files on a device.
     */
    private static List<String> annotatedClassNames(Context context) {
        List<String> names = new ArrayList<>();
        Class<?> app = context.getApplicationContext().getClass();
        if (app.getName().startsWith("android.")) {
            // A bare framework Application: the app's classes are the ones built with this router.
            app = Routers.class;
        }
        String resource = app.getName().replace('.', '/') + ".class";
        URL url = app.getClassLoader() == null ? null : app.getClassLoader().getResource(resource);
        try {
            if (url != null && "file".equals(url.getProtocol())) {
                String path = URLDecoder.decode(url.getPath(), "UTF-8");
                File root = new File(path.substring(0, path.length() - resource.length()));
                scanFolder(root, root.getPath().length() + 1, names);
            } else if (url != null && "jar".equals(url.getProtocol())) {
                String path = URLDecoder.decode(url.getPath(), "UTF-8");
                scanJar(new File(new URL(path.substring(0, path.indexOf("!/"))).getPath()), names);
            } else {
                scanDex(context, names);
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot read the app's classes", e);
        }
        return names;
    }

    private static void scanFolder(File dir, int rootLength, List<String> names) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                scanFolder(f, rootLength, names);
            } else if (f.getName().endsWith(".class") && contains(Files.readAllBytes(f.toPath()))) {
                names.add(className(f.getPath().substring(rootLength).replace(File.separatorChar, '/')));
            }
        }
    }

    private static void scanJar(File file, List<String> names) throws IOException {
        try (JarFile jar = new JarFile(file)) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry e = entries.nextElement();
                if (e.getName().endsWith(".class")) {
                    try (InputStream in = jar.getInputStream(e)) {
                        if (contains(readAll(in))) {
                            names.add(className(e.getName()));
                        }
                    }
                }
            }
        }
    }

    /** On a device: every class of the APK in the app's own package tree. */
    @SuppressWarnings("deprecation")
    private static void scanDex(Context context, List<String> names) throws IOException {
        dalvik.system.DexFile dex = new dalvik.system.DexFile(context.getPackageCodePath());
        Enumeration<String> entries = dex.entries();
        while (entries.hasMoreElements()) {
            String name = entries.nextElement();
            if (!name.startsWith("android.") && !name.startsWith("java")) {
                names.add(name);
            }
        }
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static boolean contains(byte[] data) {
        outer:
        for (int i = 0; i <= data.length - MARK.length; i++) {
            for (int j = 0; j < MARK.length; j++) {
                if (data[i + j] != MARK[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
