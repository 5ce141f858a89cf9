/*
 * Declares an abstract Service subclass that adds no members of its own.
 */
package com.elvator.common;

import android.app.Service;

public abstract class CommonService extends Service {
}
