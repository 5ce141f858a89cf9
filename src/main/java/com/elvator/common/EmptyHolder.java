/*
 * Declares a final class with no fields or methods.
 */
package com.elvator.common;

public final class EmptyHolder {}
