/*
 * Holds one mutable int, default 1; identity builders copy it into iRegOrigin.
 */
package com.dallevex.keke.session;

import com.duowan.ark.ArkMarker;

public class ConfigItem implements ArkMarker {
        public int value = 1;
    }
