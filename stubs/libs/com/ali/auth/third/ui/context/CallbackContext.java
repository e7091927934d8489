// Stand-in for the Alibaba login SDK's CallbackContext (com.ali.auth.third.ui.context), which can't
// be had: it hands activity results to the SDK's login screens; this login opens none.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
