/*
 * Runnable that calls ChatModule.sendTestImage, which posts a new instance of this runnable after
 * 800 ms and so keeps the test loop going.
 */
package com.dallevex.keke.chat;

class SendTestImageRunnable implements Runnable {

    private final ChatModule chatModule;

    SendTestImageRunnable(ChatModule chatModule) {
        this.chatModule = chatModule;
    }

    @Override
    public void run() {
        chatModule.sendTestImage();
    }

}
