package com.obranor.teach.android.event;

/**
 * Asks the subscriber to dial a phone number.
 */
public class CallPhoneEvent {

    private String phone;

    public CallPhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
