/*
 * Lazily creates a synchronized list of message notices and, on each read, drops the oldest entry
 * once it holds more than 100.
 */
package tv.master.common.net.model;

import com.dallevex.MaiMai.MessageNotice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageCache implements Serializable {
    private List<MessageNotice> data;

    public synchronized List<MessageNotice> getData() {
        if(data == null){
            data = Collections.synchronizedList(new ArrayList<MessageNotice>());
        }

        if(data.size() > 100){
            // Copies the entries after index 0 into a new list, so one item goes per call and
            // callers holding the old list stop seeing later additions.
            data = Collections.synchronizedList(new ArrayList<MessageNotice>(data.subList(1,data.size())));
        }
        return data;
    }

    public void setData(List<MessageNotice> data) {
        this.data = data;
    }
}
