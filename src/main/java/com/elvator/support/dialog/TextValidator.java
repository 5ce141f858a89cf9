package com.elvator.support.dialog;

/**
 * Input rule of the text-entry dialog: the maximum length, a check that gives the message for text
 * that breaks the rule, the rule's description, and whether several lines are allowed.
 */
public interface TextValidator {
	int getMaxLength();

	String validate(String text);

	String getDescription();

	boolean isMultiLine();
}
