/*
 * Orders UsrPhoto objects by descending iTime, putting the newest first.
 */
package com.dallevex.keke.module.user;

import com.dallevex.MaiMai.UsrPhoto;

import java.util.Comparator;

class PhotoTimeComparator implements Comparator {
    final UserZoneActivity activity;

    PhotoTimeComparator(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return comparePhotos((UsrPhoto)o1, (UsrPhoto)o2);
    }

    public int comparePhotos(UsrPhoto photo1, UsrPhoto photo2) {
        // For example, times 100 and 200 give 200 - 100 = 100, which is positive, so the photo
        // with 100 sorts after the one with 200.
        return photo2.iTime - photo1.iTime;
    }
}
