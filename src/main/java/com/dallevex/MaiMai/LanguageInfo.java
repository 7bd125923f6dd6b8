/*
 * Holds one language entry, made up of three name strings and an int flag, with getters and
 * setters. It converts the entry to and from the Jce tagged format at tags 0 to 3. Both
 * constructors and readFrom assign through the setters, so any logic added to a setter applies on
 * all three paths. On write, a null string is skipped, while isDefault is always written.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 语言配置项
 */
public final class LanguageInfo extends JceStruct implements Cloneable {
    public String sName = "";
    public String sLocalName = "";
    public String sShortName = "";
    public int isDefault = 0;

    public String className() {
        return "YaoGuo.LanguageInfo";
    }

    public String fullClassName() {
        return "tv.master.jce.LanguageInfo";
    }

    /**
     * Passes each field's own initial value back through its setter, so a new instance keeps empty
     * strings and a 0 flag.
     */
    public LanguageInfo() {
        setSName(sName);
        setSLocalName(sLocalName);
        setSShortName(sShortName);
        setIsDefault(isDefault);
    }

    /**
     * Assigns the arguments through the setters without checks, so null strings are accepted and
     * later skipped by writeTo.
     */
    public LanguageInfo(String sName, String sLocalName, String sShortName, int isDefault) {
        setSName(sName);
        setSLocalName(sLocalName);
        setSShortName(sShortName);
        setIsDefault(isDefault);
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSLocalName() {
        return sLocalName;
    }

    public void setSLocalName(String sLocalName) {
        this.sLocalName = sLocalName;
    }

    public String getSShortName() {
        return sShortName;
    }

    public void setSShortName(String sShortName) {
        this.sShortName = sShortName;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Equal only when the other object is a LanguageInfo and all four fields match.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LanguageInfo t = (LanguageInfo) o;
        return (
                JceUtil.equals(sName, t.sName) &&
                        JceUtil.equals(sLocalName, t.sLocalName) &&
                        JceUtil.equals(sShortName, t.sShortName) &&
                        JceUtil.equals(isDefault, t.isDefault)
        );
    }


    /**
     * Returns 0 for every instance after printing a stack trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the superclass clone, or null if cloning is refused while assertions are disabled.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.sName) {
            _os.write(this.sName, 0);
        }
        if (null != this.sLocalName) {
            _os.write(this.sLocalName, 1);
        }
        if (null != this.sShortName) {
            _os.write(this.sShortName, 2);
        }
        _os.write(this.isDefault, 3);
    }

    public void readFrom(JceInputStream _is) {
        // The strings go to the setters with whatever readString returns for their tag. Only
        // isDefault passes its current value as the fallback for an absent tag.
        setSName(_is.readString(0, false));
        setSLocalName(_is.readString(1, false));
        setSShortName(_is.readString(2, false));
        setIsDefault(_is.read(this.isDefault, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Appends the four fields with their names at the given indent level, in tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sName, "sName");
        _ds.display(this.sLocalName, "sLocalName");
        _ds.display(this.sShortName, "sShortName");
        _ds.display(this.isDefault, "isDefault");
    }
}
