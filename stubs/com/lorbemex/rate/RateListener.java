// Stand-in for the rate-prompt library's listener: told which button the user chose.
package com.lorbemex.rate;

public interface RateListener {
    void onRateClickListener(int action);
}
