package com.dallevex.keke.monitor;

import android.content.Context;

import com.github.a.a.a.a;
import com.github.a.a.b;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Overrides of b. Each returns a fixed value, so none depend on runtime state.
 */
public class BlockCanaryConfig extends b {

    @Override
    public String c() {
        return "unknown";
    }

    @Override
    public String d() {
        return "uid";
    }

    @Override
    public String e() {
        return "unknown";
    }

    @Override
    public int f() {
        return -1;
    }

    @Override
    public int g() {
        return 400;
    }

    @Override
    public int h() {
        // Returns g(), so both yield 400 and stay equal if g() changes.
        return g();
    }

    @Override
    public String i() {
        return "/blockcanary/";
    }

    @Override
    public boolean j() {
        return true;
    }

    @Override
    public void a(Context context, a info) {

    }

    @Override
    public boolean a(File[] selectedFiles, File zippedFile) {
        return false;
    }

    @Override
    public void a(File file) {
        // This always throws, so callers must not route files here.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<String> k() {
        return null;
    }

    @Override
    public boolean l() {
        return false;
    }

    @Override
    public List<String> m() {
        // A new list on every call, so a caller may change it without affecting later calls.
        List<String> stackBaseFilters = new LinkedList<>();
        stackBaseFilters.add("org.chromium");
        return stackBaseFilters;
    }

    @Override
    public boolean n() {
        return true;
    }

}
