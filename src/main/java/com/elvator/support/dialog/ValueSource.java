package com.elvator.support.dialog;

/**
 * Interface with a version, a name, an enabled flag and a string lookup by name.
 */
public interface ValueSource {
	int getVersion();

	String resolve(String name);

	String getName();

	boolean isEnabled();
}
