package com.elvator.common;

public final class ResourceIds {
   public final static int layoutId = 0x7f040000;
}
