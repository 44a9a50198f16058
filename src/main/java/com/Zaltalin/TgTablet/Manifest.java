package com.Zaltalin.TgTablet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Permission name is the application package plus a fixed suffix.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.Zaltalin.TgTablet.permission.C2D_MESSAGE";
    }
}
