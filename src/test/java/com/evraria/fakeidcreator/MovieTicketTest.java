/*
 * Drives the movie-ticket flow through real clicks under Robolectric: home screen to MovieForm,
 * filled fields to Moviecard, save to external storage, then ShareingActivity. Each step reads the
 * intent that the current screen started and builds the next activity from it, so the screens
 * connect as on a device. PassportTest also uses the static helpers.
 */
package com.evraria.fakeidcreator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MovieTicketTest {
    /**
     * FIELDS[k] receives VALUES[k], so both arrays must stay in step.
     */
    static final int[] FIELDS = {R.id.input_name, R.id.input_pname, R.id.input_date, R.id.input_issuedate,
            R.id.input_idnum, R.id.input_time, R.id.input_seatnum, R.id.input_ticktpri};
    static final String[] VALUES = {"Rex", "Up", "01-02-2025", "31-01-2025", "H4", "20:30", "F12", "9.50"};

    /**
     * Consumes the next started intent, checks its target class and builds that activity through
     * setup, so create, start and resume have run. It throws on a null intent if nothing was
     * started.
     */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Clicking the field opens a date dialog. Months count from zero, so (2025, 2, 5) means 5
     * March and shows as 05-03-2025. Idling the main looper runs any work the click posted before
     * returning.
     */
    static void pickDate(Activity a, int field, int year, int month, int day) {
        a.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private MovieForm form() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnmovie).performClick();
        return next(home, MovieForm.class);
    }

    /**
     * Fills every field, so save should pass validation and open the card.
     */
    private Moviecard card() {
        MovieForm form = form();
        for (int k = 0; k < FIELDS.length; k++) {
            ((TextView) form.findViewById(FIELDS[k])).setText(VALUES[k]);
        }
        form.findViewById(R.id.ivsave).performClick();
        return next(form, Moviecard.class);
    }

    @Test
    public void homeOpensEachForm() {
        form();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnpassport).performClick();
        next(home, PassportForm.class);
    }

    @Test
    public void submitStopsAtFirstEmptyFieldInScreenOrder() {
        MovieForm form = form();
        ((TextView) form.findViewById(R.id.input_name)).setText("Rex");
        ((TextView) form.findViewById(R.id.input_pname)).setText("  ");
        // The title holds only spaces, so whitespace alone must count as empty.
        form.findViewById(R.id.ivsave).performClick();

        assertEquals("Enter the movie title", ((TextInputLayout) form.findViewById(R.id.input_layout_pname)).getError());
        assertTrue(form.findViewById(R.id.input_pname).hasFocus());
        // No error shows on the earlier, filled field or on a later empty one, which shows that
        // checking stops at the first empty field.
        assertNull(((TextInputLayout) form.findViewById(R.id.input_layout_name)).getError());
        assertNull(((TextInputLayout) form.findViewById(R.id.input_layout_idnum)).getError());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void datePickersWriteTheirOwnFields() {
        MovieForm form = form();
        pickDate(form, R.id.input_date, 2025, 2, 5);
        // Month 11 is December, and each picker must write only the field that opened it.
        pickDate(form, R.id.input_issuedate, 2024, 11, 31);
        assertEquals("05-03-2025", text(form, R.id.input_date));
        assertEquals("31-12-2024", text(form, R.id.input_issuedate));
    }

    @Test
    public void ticketIsShownSavedAsJpegAndShared() throws Exception {
        Moviecard card = card();
        // Some values appear on two views, so thirteen views check eight inputs.
        int[] views = {R.id.tvname, R.id.tvmname, R.id.Moviename, R.id.tvbdate, R.id.date, R.id.pardate,
                R.id.tvidnum, R.id.HAllNumber, R.id.tvidtime, R.id.Time, R.id.tvseat, R.id.seatNO, R.id.tvprice};
        String[] shown = {"Rex", "Up", "Up", "01-02-2025", "01-02-2025", "31-01-2025",
                "H4", "H4", "20:30", "20:30", "F12", "F12", "9.50"};
        for (int k = 0; k < views.length; k++) {
            assertEquals(shown[k], text(card, views[k]));
        }

        // Save writes only when storage reports mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        card.findViewById(R.id.panivsave).performClick();
        assertEquals("Successfully Saved!!!.", ShadowToast.getTextOfLatestToast());
        ShareingActivity share = next(card, ShareingActivity.class);
        File saved = new File(share.getIntent().getStringExtra("IMAGE_PATH"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Fakeidcard"), saved.getParentFile());
        // The card is saved under Fakeidcard in external storage as Image-n.jpg; in an empty
        // folder, n has one to three digits.
        assertTrue(saved.getName().matches("Image-\\d{1,3}\\.jpg"));
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // Every JPEG begins with the start-of-image marker FF D8, so this checks the encoding and
        // not just the name.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{jpeg[0], jpeg[1]});
        assertNotNull(((BitmapDrawable) ((ImageView) share.findViewById(R.id.ivshare)).getDrawable()).getBitmap());

        share.findViewById(R.id.btnshare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The shared stream must be the very file that was saved.
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveKeepsEveryEarlierCard() throws Exception {
        Moviecard card = card();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "Fakeidcard");
        // mkdirs returns true only when it creates the folder, so the test starts with no saved
        // cards.
        assertTrue(dir.mkdirs());
        // Taking every name from Image-0 to Image-999 forces the save past all of them, and the
        // expected Image-1000 shows that no existing file is replaced.
        for (int n = 0; n < 1000; n++) {
            assertTrue(new File(dir, "Image-" + n + ".jpg").createNewFile());
        }
        card.findViewById(R.id.panivsave).performClick();
        String path = next(card, ShareingActivity.class).getIntent().getStringExtra("IMAGE_PATH");
        assertEquals(new File(dir, "Image-1000.jpg").toString(), path);
    }

    @Test
    public void saveWithoutMountedStorageOnlyToasts() {
        Moviecard card = card();
        // With storage unmounted, the save must stop at a toast and start nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        card.findViewById(R.id.panivsave).performClick();
        assertEquals("Select Storage SDcard!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void cardMakesNewAndGoesBack() {
        Moviecard card = card();
        // Make-new starts the home screen again; back then finishes the card.
        card.findViewById(R.id.ACmknew).performClick();
        next(card, MainActivity.class);
        card.findViewById(R.id.ivBack).performClick();
        assertTrue(card.isFinishing());
    }
}
