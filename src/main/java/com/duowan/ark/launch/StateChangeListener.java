package com.duowan.ark.launch;

/**
 * Told when the launch work reaches a stage.
 */
public interface StateChangeListener {
    enum State {
        /** every Important and ImportantUnordered task has run */
        ImportantFinish,
        /** the Normal tasks have run too; the workers are quitting */
        AllDone
    }

    void onStateChange(State state);
}
