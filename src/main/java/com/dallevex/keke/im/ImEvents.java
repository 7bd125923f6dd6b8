/*
 * Marker events posted through Ark: the sign request comes from ImEventListener and is handled by
 * IMManager, while success and failure come from ImSignCallback and GetImSignTask.
 */
package com.dallevex.keke.im;

public class ImEvents {

    public static class ImSignRequestEvent {
    }

    public static class ImLoginSucceededEvent {
    }

    public static class ImLoginFailedEvent {
    }
}
