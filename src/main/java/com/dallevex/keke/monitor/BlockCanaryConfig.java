/*
 * Configuration for BlockCanary main-thread block detection. It sets a 400 ms block threshold with
 * stack dumps at the same interval, logs under /blockcanary/, and shown notifications. Per-block
 * handling, zipping and upload do nothing or are unsupported.
 */
package com.dallevex.keke.monitor;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanaryContext;
import com.github.moduth.blockcanary.internal.BlockInfo;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Overrides of BlockCanaryContext. Each returns a fixed value, so none depend on runtime state.
 */
public class BlockCanaryConfig extends BlockCanaryContext {

    @Override
    public String provideQualifier() {
        return "unknown";
    }

    @Override
    public String provideUid() {
        return "uid";
    }

    @Override
    public String provideNetworkType() {
        return "unknown";
    }

    @Override
    public int provideMonitorDuration() {
        return -1;
    }

    @Override
    public int provideBlockThreshold() {
        // Milliseconds a main-thread message may run before it is reported as a block.
        return 400;
    }

    @Override
    public int provideDumpInterval() {
        // Returns provideBlockThreshold(), so both yield 400 and stay equal if provideBlockThreshold() changes.
        return provideBlockThreshold();
    }

    @Override
    public String providePath() {
        return "/blockcanary/";
    }

    @Override
    public boolean displayNotification() {
        return true;
    }

    @Override
    public void onBlock(Context context, BlockInfo info) {

    }

    @Override
    public boolean zip(File[] selectedFiles, File zippedFile) {
        // Returning false reports that no archive was made.
        return false;
    }

    @Override
    public void upload(File file) {
        // Throws on any call, so callers cannot rely on uploading reports.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<String> concernPackages() {
        // No package list is given, and with filterNonConcernStack false the stacks are not
        // narrowed to chosen packages.
        return null;
    }

    @Override
    public boolean filterNonConcernStack() {
        return false;
    }

    @Override
    public List<String> provideWhiteList() {
        // Stacks matching the org.chromium prefix are white-listed, and deleteFilesInWhiteList
        // below has their log files removed.
        List<String> stackBaseFilters = new LinkedList<>();
        stackBaseFilters.add("org.chromium");
        return stackBaseFilters;
    }

    @Override
    public boolean deleteFilesInWhiteList() {
        return true;
    }

}
