/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.zalrovik.timestamp;

public final class AppClass_ComponentTreeDeps {}
