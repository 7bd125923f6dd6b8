/*
 * Keeps a set of slots and delivers each sent argument list to them; connecting, disconnecting and
 * sending all lock the signal.
 */
package com.duowan.ark.signal;

import java.util.HashSet;
import java.util.Iterator;

public class Signal {
    
    private HashSet<Slot> mSlot = new HashSet<Slot>();
    private Class<?>[] mParameterTypes = null;
    
    public Signal(Class<?>... parameterTypes) {
        mParameterTypes = parameterTypes;
    }
    
    public synchronized void send(Object... objects) {
        // Iterates a copy so removing invalid slots inside the loop cannot disturb iteration;
        // stale slots are only dropped here, on a send.
        HashSet<Slot> ss = new HashSet<Slot>(mSlot);
        for (Slot s : ss) {
            if (s.isInvalid()) {
                mSlot.remove(s);
            } else {
                s.receive(objects);
            }
        }
    }
    
    public Class<?>[] getParameterTypes() {
        return mParameterTypes;
    }
    
    public synchronized void connect(Slot slot) {
        mSlot.add(slot);
    }

    public synchronized void disconnect(Slot slot) {
        for (Iterator<Slot> iter = mSlot.iterator(); iter.hasNext(); ) {
            Slot s = iter.next();
            // Matches by Slot.equals, so a slot built elsewhere with the same target and method
            // name is destroyed and removed.
            if (s.equals(slot)) {
                s.destroy();
                iter.remove();
            }
        }
    }

}
