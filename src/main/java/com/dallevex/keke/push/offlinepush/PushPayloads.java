/*
 * Three plain holders group values so they can be passed around as one object: a flag with text, a
 * numeric id with text, and a named byte array with a flag and an Android Context. Each sets its
 * public fields from its constructor and has no other logic.
 */
package com.dallevex.keke.push.offlinepush;

import android.content.Context;

public class PushPayloads {

    public static class FlagAndText {
        public boolean flag;
        public String text;
        public FlagAndText(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }
    }

    public static class IdAndText {
        public long id;
        public String text;
        public IdAndText(long id, String text) {
            this.id = id;
            this.text = text;
        }
    }

    public static class BinaryPayload {
        public String name;
        public byte[] data;
        public boolean flag;
        public Context context;
        public BinaryPayload(String name, byte[] data, boolean flag, Context context) {
            this.name = name;
            this.data = data;
            this.flag = flag;
            this.context = context;
        }
    }
}
