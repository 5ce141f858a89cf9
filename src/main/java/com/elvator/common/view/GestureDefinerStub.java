/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.elvator.common.view;

class GestureDefinerStub {
}
