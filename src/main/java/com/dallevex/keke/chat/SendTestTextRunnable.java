/*
 * Runnable that calls ChatModule.sendTestText, which posts a new instance of this runnable after
 * 800 ms and so keeps the test loop going.
 */
package com.dallevex.keke.chat;

class SendTestTextRunnable implements Runnable {

    private final ChatModule chatModule;

    SendTestTextRunnable(ChatModule chatModule) {
        this.chatModule = chatModule;
    }

    @Override
    public void run() {
        chatModule.sendTestText();
    }

}
