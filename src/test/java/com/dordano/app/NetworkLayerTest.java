/*
 * Checks the app's request and response path under Robolectric. Each test sends a real MyAPI call,
 * waits for the raw JSON to reach an ApiCallback, then passes it to
 * ServerDataDeal.decryptDataAndDeal along with a live Activity. The three tests cover parsing a
 * version, refusing re-encrypted altered content, and turning a failing result into a toast.
 */
package com.dordano.app;

import android.app.Activity;

import com.cp.mylibrary.api.ApiCallback;
import com.dordano.app.api.MyAPI;
import com.dordano.app.res.VersionRes;
import com.dordano.app.utils.Encryp;
import com.dordano.app.utils.ServerDataDeal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The network layer: MyAPI's envelope out, the stand-in's envelope back, ServerDataDeal's checks. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    @Before
    public void backend() {
        AppHost.backend();
    }

    /** Calls the backend through the app's own callback chain and returns the raw answer. */
    private static String answer(java.util.function.Consumer<ApiCallback> call) {
        // The anonymous callback cannot assign a local, so it writes into this one-element array.
        // The slot stays null if only dataFailuer or dataFinish runs, and the assertion below then
        // fails with its message.
        final String[] result = new String[1];
        call.accept(new ApiCallback() {
            @Override
            public void dataSuccess(String r) {
                result[0] = r;
            }

            @Override
            public void dataFinish() {
            }

            @Override
            public void dataFailuer(int errorNo, String strMsg) {
            }
        });
        // The answer arrives after the call returns, so pending work is drained before the slot is
        // read.
        AppHost.settle();
        assertNotNull("no answer reached the callback", result[0]);
        return result[0];
    }

    @Test
    public void versionCheckGoesOutInTheEnvelopeAndParsesBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        String json = answer(MyAPI::queryUpdateVersionByAndroidType);
        VersionRes res = ServerDataDeal.decryptDataAndDeal(activity, json, VersionRes.class);
        assertEquals("3.5", res.getResultData().getAndroidVersion().getVersion());
    }

    @Test
    public void tamperedMd5IsRejected() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        String json = answer(MyAPI::queryUpdateVersionByAndroidType);
        // Takes the text between the first :" and the last quote, which is the value of the single
        // encryptData field. It is decrypted with the key string passed here.
        String inner = Encryp.decryptData("YOUR_ENCRYPT_KEY",
                json.substring(json.indexOf(":\"") + 2, json.lastIndexOf('"')));
        String tampered = inner.replace("\"3.5\"", "\"9.9\"");
        // The altered content is encrypted again with the same key, so decryption succeeds. The
        // null result must therefore come from ServerDataDeal's own check of the changed content.
        String forged = "{\"encryptData\":\"" + Encryp.encrypData("YOUR_ENCRYPT_KEY", tampered) + "\"}";
        assertNull(ServerDataDeal.decryptDataAndDeal(activity, forged, VersionRes.class));
    }

    @Test
    public void failingResultCodeShowsTheBackendsMessage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // the seeded account's phone is registered already, so a registration code is refused
        String json = answer(cb -> MyAPI.getMessageCode("13800000001", "1", cb));
        // With a failing result code the call returns null whatever response class is passed, and
        // the backend's message appears as a toast.
        assertNull(ServerDataDeal.decryptDataAndDeal(activity, json, VersionRes.class));
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }
}
