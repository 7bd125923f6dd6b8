/*
 * Stands in for the Tencent IM SDK's TIMElemType (the IM cloud can't be had; see ImCloud, the in-
 * process replacement of the cloud that these classes talk to): the kinds of message element.
 */
package com.tencent.imsdk;

public enum TIMElemType {
    Text, Image, Face
}
