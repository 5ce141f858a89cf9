/*
 * Checks text length against a minimum and an optional maximum, and builds matching spoken
 * messages. EditTextDialog uses validate() to block confirm, getDescription() in its title, and
 * getMaxLength() for the remaining-character count.
 */
package com.elvator.support.dialog;

import com.elvator.support.AppUtil;

/**
 * Length validator. An empty validate() result means the text passes. getMaxLength() reports the
 * maximum and isMultiLine() reports multi-line.
 */
public class TextLengthRule implements TextValidator {
  protected final int minLength;
  protected final boolean multiLine;
  protected final int maxLength;

  /**
   * Allows 0 to 40 characters on a single line.
   */
  public TextLengthRule() {
    minLength = 0;
    maxLength = 40;
    multiLine = false;
  }

  public TextLengthRule(int minLength, int maxLength, boolean multiLine) {
    this.minLength = minLength;
    this.maxLength = maxLength;
    this.multiLine = multiLine;
  }

  @Override
  public String validate(String text) {
    StringBuilder resultBuilder = new StringBuilder();
    // Empty text fails only when a minimum is set. With minLength 0 it goes on to the length
    // checks.
    if (AppUtil.isEmpty(text) && minLength > 0) {
      resultBuilder.append("您当前的输入为空");
    } else {
      int inputLength = text.length();
      // For example, with a minimum of 6 and a maximum of 16, "abc" reports 6 required and 3
      // entered.
      if (inputLength < minLength) {
        resultBuilder.append("您需要输入至少" + minLength + "个字符,您已输入" + inputLength + "个字符");
      } else if (maxLength > 0 && inputLength > maxLength) {
        resultBuilder.append("您最多可以输入" + maxLength + "个字符,您已输入" + inputLength + "个字符");
      } else {
        // A pass returns the empty string, which EditTextDialog.confirm treats as success.
        resultBuilder.append("");
      }
    }
    return resultBuilder.toString();
  }

  @Override
  public boolean isMultiLine() {
    return multiLine;
  }

  @Override
  public int getMaxLength() {
    return maxLength;
  }

  @Override
  public String getDescription() {
    String inputDescription;
    // Equal positive bounds give one fixed-count phrase; for example, DefaultTextRule() gives a
    // limit of 11.
    if (minLength > 0 && maxLength == minLength) {
      inputDescription = "字数限制为" + maxLength + "字";
    } else {
      StringBuilder descriptionBuilder = new StringBuilder();
      // The minimum picks one of three opening phrases: at least N, not empty, or blank clears.
      // The default rule (0, 40) gives the blank-clears phrase followed by the 40-character
      // maximum.
      if (minLength > 1)
        descriptionBuilder.append("需要输入至少" + minLength + "个字符");
      else if (minLength == 1)
        descriptionBuilder.append("内容不能为空");
      else
        descriptionBuilder.append("留空清除内容");
      if (maxLength > 0)
        descriptionBuilder.append(",最多可输入" + maxLength + "个字符");
      if (isMultiLine()) {
        descriptionBuilder.append(",允许输入多行");
      }
      inputDescription = descriptionBuilder.toString();
    }
    return inputDescription;
  }
}
