/*
 * Drives one reported-location spot through the app against the stub server, from its list entry
 * to the finish. PhoneGeocoder holds one place at the device's fix, so the report and location
 * screens both show its address line, and the confirmed address becomes the spot's stored street.
 * SpotDriver.done finishes each task and yields the next screen; at the end the test reads the
 * answers the server stored for each task.
 */
package com.melvelio.melvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import com.melvelio.melvelio.ui.BarcodeCaptureActivity;
import com.melvelio.melvelio.ui.ReportLocationActivity;
import com.melvelio.melvelio.ui.SpotActivity;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Jobs 38, 29, 25 and 30 on a spot whose location is reported: the report screen loads the
 * areas near the device (GET spots/104/reports) and the device's address, the pin can be
 * corrected, and the confirmed address picks the spot up; then the location task, the barcode
 * scanner and a multiple choice are answered and the finish sends their answers.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PriceCheckTest
{
    @Test
    public void reportedSpotsTasksReachTheServer() throws Exception
    {
        // The only geocoder place lies at the device's own coordinates, so every reverse lookup
        // returns it.
        PhoneGeocoder.place(52.499, 13.418, "Oranienstrasse 10", "10999", "Berlin");
        AppDriver phone = SpotDriver.loggedIn(52.499, 13.418);
        phone.tap("Price check Kreuzberg");
        phone.idle(1000);
        phone.tap("Start");
        phone.tap("Accept rules");
        ReportLocationActivity report = (ReportLocationActivity) phone.back();
        phone.idle(1000);
        assertTrue(AppDriver.texts(report).containsAll(Arrays.asList("Report if the shop is closed or moved.", "Oranienstrasse 10, 10999 Berlin")));
        assertTrue(report.restrictedAreas.stream().anyMatch(area -> area.title.equals("Museum island (no photos)")));

        phone.tap("Report location");
        phone.answerDialog(DialogInterface.BUTTON_NEUTRAL);
        // The neutral answer switches the screen into correcting the pin instead of confirming.
        assertTrue(report.correctingPosition && report.pinMarker.isVisible());
        phone.tap("Report location");
        // Only the positive answer confirms; the stored street checked below comes from this
        // address.
        phone.answerDialog(DialogInterface.BUTTON_POSITIVE);
        phone.back();
        phone.idle(1000);
        SpotActivity spot = (SpotActivity) phone.follow();
        assertEquals("Oranienstrasse 10", AppDriver.server().storedSpot(104).getString("street"));

        phone.tap("Check in");
        phone.idle(1000);
        Activity location = phone.tap("Place the marker on the shop entrance.");
        phone.idle(1000);
        assertTrue(AppDriver.texts(location).contains("Oranienstrasse 10, 10999 Berlin"));
        Activity barcode = SpotDriver.done(phone);
        BarcodeCaptureActivity scanner = (BarcodeCaptureActivity) phone.tap("Scan barcode");
        // The code has 13 digits because PhoneCamera draws it as an EAN-13 barcode into a preview
        // frame.
        PhoneCamera.barcode(scanner, "4006381333931");
        phone.idle(500);
        // A decoded scan closes the scanner and returns to the barcode task's screen.
        assertEquals(barcode, phone.back());
        assertTrue(AppDriver.texts(barcode).contains("4006381333931"));
        Activity labels = SpotDriver.done(phone);
        // The task can't be finished until an option is chosen; the two taps choose two, so its
        // answer holds two entries.
        assertFalse(labels.findViewById(R.id.btn_finish_task).isEnabled());
        phone.tap("Paper");
        phone.tap("Digital");
        // After the third task the spot screen comes back, so no task is left.
        assertEquals(spot, SpotDriver.done(phone));

        phone.tap("Finish spot");
        // Running the jobs and idling lets the finish reach the stub server before its stored
        // answers are read.
        phone.runJobs();
        phone.idle(3000);
        JSONObject answers = AppDriver.server().storedSpot(104).getJSONObject("answers");
        assertEquals("Oranienstrasse 10", answers.getJSONArray("1041").getJSONObject(0).getString("street"));
        assertEquals("4006381333931", answers.getJSONArray("1042").getJSONObject(0).getString("value"));
        assertEquals(2, answers.getJSONArray("1043").length());
    }
}
