package com.duowan.ark.launch;

public class LaunchServiceFactory {

    /**
     * This is the single instance. Every create() returns the same object.
     */
    private static LaunchService msInstance = new LaunchServiceImpl();

    /**
     * Create launch service
     * @return launch service
     */
    public static LaunchService create() {
        return msInstance;
    }
}
