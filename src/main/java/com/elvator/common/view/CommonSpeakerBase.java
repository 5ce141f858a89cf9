/*
 * Supplies the text spoken for an item: the label of a custom LabelProvider when one is set,
 * otherwise the default string each subclass builds from a Context. It also holds a flag, false
 * unless set, saying whether a serial number should be left out of reports.
 */
package com.elvator.common.view;

import android.content.Context;

import com.elvator.common.label.LabelProvider;

public abstract class CommonSpeakerBase {
    private boolean notToReportSerialNum;
    private LabelProvider custSpeaker;

    public CommonSpeakerBase() {
        // Passing null means no custom speaker, so getCommonSpeakString falls back to the subclass
        // default.
        this(null);
    }

    public CommonSpeakerBase(final LabelProvider custSpeaker) {
        this.custSpeaker = null;
        this.notToReportSerialNum = false;
        // The custom speaker is stored through the setter, so a subclass that overrides
        // setCustSpeaker also sees the constructor's value.
        this.setCustSpeaker(custSpeaker);
    }

    public final String getCommonSpeakString(final Context context) {
        // A null custom speaker selects the abstract default; any non-null provider wins, whatever
        // label it returns.
        return (this.custSpeaker != null) ? this.custSpeaker.getLabel() : this.getDfCommonSpeakString(context);
    }

    public LabelProvider getCustSpeaker() {
        return this.custSpeaker;
    }

    protected abstract String getDfCommonSpeakString(final Context context);

    public boolean notToReportSerialNum() {
        return this.notToReportSerialNum;
    }

    public void setCustSpeaker(final LabelProvider custSpeaker) {
        this.custSpeaker = custSpeaker;
    }

    public void setNotToReportSerialNum(final boolean notToReportSerialNum) {
        this.notToReportSerialNum = notToReportSerialNum;
    }
}
