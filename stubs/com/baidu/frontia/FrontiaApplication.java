package com.baidu.frontia;

import android.app.Application;

/**
 * Stand-in for the Baidu Frontia SDK's application base class (outside SDK, not on Maven Central):
 * a plain Application, so that GroupApplication can be created.
 */
public class FrontiaApplication extends Application {
}
