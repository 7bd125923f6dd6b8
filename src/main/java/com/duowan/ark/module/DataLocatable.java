package com.duowan.ark.module;

/**
 * Implemented by data which is identified by a unique name and a path
 */
public interface DataLocatable {
    /**
     * Name the data
     * @return Unique name
     */
    String dataName();

    /**
     * Fill with the identifier of the data that can be finded from the framework
     * @return The identifier of the data
     */
    String path();
}
