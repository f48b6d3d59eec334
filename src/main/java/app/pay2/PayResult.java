package app.pay2;

import android.text.TextUtils;

/**
 * The raw string from PayTask.pay, in the form resultStatus={9000};memo={...};result={...}.
 */
class PayResult {
    private final String rawResult;
    private String resultStatus;

    PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    void parse() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus")) {
                int start = item.indexOf('{');
                int end = item.lastIndexOf('}');
                resultStatus = start >= 0 && end > start ? item.substring(start + 1, end) : null;
            }
        }
    }

    String getResultStatus() {
        return resultStatus;
    }
}
