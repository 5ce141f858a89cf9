package com.elvator.common;

/**
 * 这个接口提供一个标识的作用
 */
public interface MarkerInterface {

}
