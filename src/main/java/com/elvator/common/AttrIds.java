/*
 * Holds a public array of the two attribute ids listItemBackground and listFocusBackground, in
 * that order.
 */
package com.elvator.common;

import com.elvator.group.R;

public final class AttrIds {
   public final static int[] attrIds = new int[] { R.attr.listItemBackground, 
                                                   R.attr.listFocusBackground };
}
