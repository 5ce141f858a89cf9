/*
 * Receives the Letter list parsed by InboxRequest or LettersRequest.
 */
package com.elvator.social;

import java.util.List;

public interface LettersCallback {
    void onLettersLoaded(List letters);
}
