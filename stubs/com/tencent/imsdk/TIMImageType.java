/*
 * Stands in for the Tencent IM SDK's TIMImageType (the IM cloud can't be had; see ImCloud, the in-
 * process replacement of the cloud that these classes talk to): the sizes an image message
 * carries.
 */
package com.tencent.imsdk;

public enum TIMImageType {
    Thumb, Large, Original
}
