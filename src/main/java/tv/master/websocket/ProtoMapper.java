/*
 * Keeps a two-way registry between integer command numbers and Jce message classes, filled once in
 * a static initializer. MessageDispatcher calls isCommandExist and commandToClass to choose the
 * class a received packet is decoded into. classToCommand gives the reverse lookup. Requests and
 * responses get adjacent numbers, such as login 100 and 101.
 */
package tv.master.websocket;

import com.dallevex.MaiMai.DOWN_PACKET;
import com.dallevex.MaiMai.THeartBeatReq;
import com.dallevex.MaiMai.THeartBeatRsp;
import com.dallevex.MaiMai.TLoginReq;
import com.dallevex.MaiMai.TLoginRsp;
import com.dallevex.MaiMai.TLogoutReq;
import com.dallevex.MaiMai.TLogoutRsp;
import com.dallevex.MaiMai.TSubReq;
import com.dallevex.MaiMai.TSubRsp;
import com.dallevex.MaiMai.TUnsubReq;
import com.dallevex.MaiMai.TUnsubRsp;

import java.util.HashMap;

public class ProtoMapper {
    /**
     * Written only during static initialization and afterwards only read.
     */
    private static final HashMap<Integer, Class> sCommandToClassMap = new HashMap();
    private static final HashMap<Class, Integer> sClassToCommandMap = new HashMap();

    static {
        register(100, TLoginReq.class);
        register(101, TLoginRsp.class);
        register(102, TLogoutReq.class);
        register(103, TLogoutRsp.class);
        register(108, THeartBeatReq.class);
        register(109, THeartBeatRsp.class);
        register(104, TSubReq.class);
        register(105, TSubRsp.class);
        register(106, TUnsubReq.class);
        register(107, TUnsubRsp.class);
        register(301, DOWN_PACKET.class);
    }

    /**
     * Both maps are written together so each lookup mirrors the other; registering a key again
     * replaces its earlier mapping.
     */
    private static void register(int uri, Class classType) {
        sCommandToClassMap.put(Integer.valueOf(uri), classType);
        sClassToCommandMap.put(classType, Integer.valueOf(uri));
    }

    public static boolean isCommandExist(int uri) {
        return sCommandToClassMap.containsKey(Integer.valueOf(uri));
    }

    public static int classToCommand(Class classType) {
        Integer temp = sClassToCommandMap.get(classType);
        // -1 marks an unregistered class, so classToCommand(String.class) returns -1.
        return temp == null ? -1 : temp.intValue();
    }

    public static Class commandToClass(int uri) {
        return sCommandToClassMap.get(Integer.valueOf(uri));
    }
}
