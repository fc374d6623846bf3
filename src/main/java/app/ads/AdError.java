/*
 * Holds an ad error as a pair of message and code strings. Both are set only in the constructor
 * and read through getters, with no setters.
 */
package app.ads;

public class AdError {
    private String errorCode;
    private String errorMsg;

    // The message comes first, the code second.
    public AdError(String errorMsg, String errorCode) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }
}
