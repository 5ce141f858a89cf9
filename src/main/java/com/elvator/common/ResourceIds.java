/*
 * Copies the id R.raw.gestures into the public constant gestures.
 */
package com.elvator.common;

import com.elvator.group.R;

public final class ResourceIds {
   public final static int gestures = R.raw.gestures;
}
