/*
 * Stands in for the Tencent IM SDK's TIMLogLevel (the IM cloud can't be had; see ImCloud, the in-
 * process replacement of the cloud that these classes talk to): how much the SDK logs.
 */
package com.tencent.imsdk;

public enum TIMLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG
}
