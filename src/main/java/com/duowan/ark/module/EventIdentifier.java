package com.duowan.ark.module;

/**
 * Module event identifier, usually implemented by an enum so that ordinal() is supplied by it
 */
public interface EventIdentifier {
    String epath();
    /**
     * Used as the event key in ModuleBase. Identifiers with equal ordinals share delegates.
     */
    int ordinal();
}
