/*
 * Declares an empty final class with no fields or methods.
 */
package com.elvator.support;

public final class ResourceHolder {
}
