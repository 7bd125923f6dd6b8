/*
 * Describes one gift count option with its number, a display name and a string map numPicVer,
 * ordered naturally by number.
 */
package tv.master.common.net.model;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.Map;

public class NumList implements Serializable,Comparable {
    /**
     * Package-private, so GiftNumComparator in this package reads it directly.
     */
    int number;
    Map<String,String> numPicVer;
    String numName;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public Map<String, String> getNumPicVer() {
        return numPicVer;
    }

    public void setNumPicVer(Map<String, String> numPicVer) {
        this.numPicVer = numPicVer;
    }

    public String getNumName() {
        return numName;
    }

    public void setNumName(String numName) {
        this.numName = numName;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Returns the difference of the two numbers, so 10 against 99 gives -89 and sorts first; a
        // non-NumList argument throws ClassCastException.
        NumList numList = (NumList)o;
        return this.number -numList.number;
    }
}
