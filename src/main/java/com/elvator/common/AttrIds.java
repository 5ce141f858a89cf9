package com.elvator.common;

public final class AttrIds {
   public final static int[] attrIds = new int[] { 0x7f010000, 
                                                   0x7f010001 };
}
