/*
 * A gesture-driven text-entry dialog. The static show methods must set the label, initial text,
 * validator and input type before show(), because onCreate reads them to build the EditText.
 * Confirming by button, IME action or the save prompt runs the validator first; any error message
 * is spoken and the dialog stays open. goBack() deletes and speaks the last character, and leaves
 * through the parent only when the field is empty. Pressing back with changed text opens an
 * UnsavedChangesDialog, whose SaveResultListener either saves, or restores the text and leaves.
 */
package com.elvator.support.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elvator.common.SpeakManager;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.LayoutIds;
import com.elvator.support.StringIds;
import com.elvator.support.ViewIds;
import com.elvator.support.ui.ListPage;

public class EditTextDialog extends GestureDialog implements TextView.OnEditorActionListener {
  public static TextValidator defaultValidator = new NotEmptyValidator();
  private final String label;
  private TextValidator validator;
  /**
   * Baseline for the unsaved-changes check in onBackPressed; it is never null because of
   * setInitialText.
   */
  String initialText = "";
  EditText editText = null;
  private int inputType = InputType.TYPE_CLASS_TEXT;

  public EditTextDialog(Context context, String label) {
    super(context);
    this.label = label;
  }

  /**
   * The page's title becomes the page title, and label becomes the dialog label spoken by
   * getTitle(). A null oldText starts the field empty.
   */
  public static void showEditDialog(ListPage page, String label, String oldText, int inputType, TextValidator validator,
      TextCallback callback) {
    EditTextDialog editTextDialog = new EditTextDialog(page.getActivity(), label);
    editTextDialog.setPageTitle(page.getTitle());
    editTextDialog.setInitialText(oldText == null ? "" : oldText);
    editTextDialog.setValidator(validator);
    editTextDialog.setInputType(inputType);
    editTextDialog.setListener(new ConfirmListener(callback, editTextDialog));
    editTextDialog.show();
  }

  public static void showTitledEditDialog(ListPage page, String title, String label, String oldText, int inputType,
      TextValidator validator, TextCallback callback) {
    // The arguments are swapped compared with showEditDialog: title becomes the dialog label, and
    // label goes to setPageTitle.
    EditTextDialog editTextDialog = new EditTextDialog(page.getActivity(), title);
    editTextDialog.setPageTitle(label);
    editTextDialog.setInitialText(oldText == null ? "" : oldText);
    editTextDialog.setValidator(validator);
    editTextDialog.setInputType(inputType);
    editTextDialog.setListener(new TitledConfirmListener(callback, editTextDialog));
    editTextDialog.show();
  }

  // Leaves the dialog without the delete-last-character behaviour of goBack().
  void superGoBack() {
    super.goBack();
  }

  public void setValidator(TextValidator validator) {
    this.validator = validator;
  }

  public void setInitialText(String text) {
    this.initialText = text == null ? "" : text;
  }

  @Override
  public String getLeftText() {
    return "左划删除";
  }

  @Override
  public String getRightText() {
    return "右划保存";
  }

  public void setInputType(int inputType) {
    this.inputType = inputType;
  }

  @Override
  public String getConfirmText() {
    return "收起键盘";
  }

  @Override
  public void confirm() {
    // An empty validation result means the text passes. Otherwise the result is an error message,
    // which is spoken while the dialog stays open.
    if (validator != null) {
      String validationResult = validator.validate(getText());
      if (!AppUtil.isEmpty(validationResult)) {
        AppUtil.speakIfEnabled(validationResult);
        return;
      }
    }
    super.confirm();
  }

  @Override
  public void goBack() {
    // Uses editText from onCreate, so this only works after the dialog is created. For example,
    // with "abc" the length is 3: it speaks the deletion of "c", moves the cursor to the end, and
    // deletes the range 2 to 3, leaving "ab".
    int selectionPosition = editText.length();
    if (selectionPosition > 0) {
      SpeakManager.getInstance()
          .speakQueuedText("删除 " + editText.getText().subSequence(selectionPosition - 1, selectionPosition));
      editText.setSelection(selectionPosition);
      editText.getText().delete(selectionPosition - 1, selectionPosition);
    } else
      super.goBack();
  }

  public String getText() {
    return editText.getText().toString();
  }

  @Override
  public String getTitle() {
    // For example, with label "Name" and a default TextLengthRule, this gives the label, a comma,
    // then that rule's description.
    return validator != null ? label + "," + validator.getDescription() : label;
  }

  @Override
  public void onBackPressed() {
    // Unchanged text closes normally; any difference from initialText asks whether to save first.
    if (getText().equals(initialText)) {
      super.onBackPressed();
    } else {
      ConfirmDialog confirmDialog = new UnsavedChangesDialog(this, getOwnerActivity(),
          "您已经对文本做出了修改,请确认是否需要保存.");
      confirmDialog.setListener(new SaveResultListener(this));
      confirmDialog.show();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(LayoutIds.layoutTextInput);
    textSize = 18;
    setupTextSwitcher();
    editText = (EditText) findViewById(ViewIds.editText);
    editText.setOnEditorActionListener(this);
    editText.requestFocus();
    editText.setInputType(inputType);
    // A validator whose isMultiLine() is true turns the field into a 12 to 600 line box with the
    // multi-line flag.
    if (validator != null && validator.isMultiLine()) {
      DebugLog.debug("MULTI LINE");
      editText.setMinLines(12);
      editText.setMaxLines(600);
      editText.setInputType(inputType | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
      editText.setSingleLine(false);
    }
    // The cursor goes to the end so that typing and goBack() continue from the last character.
    if (initialText != null) {
      editText.setText(initialText);
      editText.setSelection(initialText.length());
    }
    // Each of these views is optional in the layout, so a listener is attached only when the view
    // is found.
    TextView deleteButton = (TextView) findViewById(ViewIds.deleteButton);
    if (deleteButton != null)
      deleteButton.setOnClickListener(new DeleteClickListener(this));
    TextView confirmButton = (TextView) findViewById(ViewIds.confirmButton);
    if (confirmButton != null)
      confirmButton.setOnClickListener(new EditConfirmClickListener(this));
    View infoIcon = findViewById(ViewIds.touchArea);
    if (infoIcon != null)
      infoIcon.setOnClickListener(new InfoClickListener(this));
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // Returning false leaves the IME action unhandled, so Enter in a multi-line field is not taken
    // as a confirm.
    if (validator != null && validator.isMultiLine())
      return false;
    // UNSPECIFIED, NEXT and DONE confirm. Every other action is still reported as handled but does
    // nothing.
    switch (actionId) {
    case EditorInfo.IME_ACTION_UNSPECIFIED:
    case EditorInfo.IME_ACTION_NEXT:
    case EditorInfo.IME_ACTION_DONE:
      confirm();
      break;
    default:
      break;
    }
    return true;
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Enter key-up events are reported unhandled instead of reaching the parent's
    // handler.
    return event.getKeyCode() == KeyEvent.KEYCODE_ENTER ? false : super.onKeyUp(keyCode, event);
  }

  @Override
  public boolean onSingleTapUp(MotionEvent event) {
    // Speaks the character count. The event argument is never read, which is why InfoClickListener
    // can pass null.
    if (AppUtil.isEmpty(getText())) {
      AppUtil.speakIfEnabled("您当前没有输入字符");
    } else {
      int textLength = getText().length();
      StringBuilder statusBuilder = new StringBuilder();
      statusBuilder.append(String.format(getContext().getString(StringIds.charCountFormat), textLength));
      // A positive getMaxLength() limits the length. For example, with a maximum of 40, 35
      // characters reports 5 remaining, and 40 or more reports the maximum.
      if (validator != null && validator.getMaxLength() > 0) {
        int remainingChars = validator.getMaxLength() - textLength;
        if (remainingChars > 0) {
          statusBuilder.append(String.format(getContext().getString(StringIds.remainingCharsFormat), remainingChars));
        } else {
          statusBuilder.append(String.format(getContext().getString(StringIds.maxCharsFormat), validator.getMaxLength()));
        }
      }
      AppUtil.speakIfEnabled(statusBuilder.toString());
    }
    return true;
  }

  @Override
  public boolean onTouchEvent(MotionEvent motionEvent) {
    // The dialog itself never consumes raw touch events.
    return false;
  }
}
