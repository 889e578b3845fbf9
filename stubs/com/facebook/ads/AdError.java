// Stand-in for the Facebook Audience Network SDK: no ad server exists here, so nothing is ever filled
// unless a test asks for it.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
