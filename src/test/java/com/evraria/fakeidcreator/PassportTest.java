/*
 * Walks the passport flow under Robolectric: fill PassportForm, draw on CaptureSignature, pick or
 * take a photo and crop it in Crope, then check Passportcard. The form starts its child screens
 * for a result, so after each one returnTo replays the child's result code and intent into the
 * form, as the system would. The photo and signature travel through static fields, so every test
 * clears them first and later reads them to compare bitmap identity.
 */
package com.evraria.fakeidcreator;

import static com.evraria.fakeidcreator.MovieTicketTest.next;
import static com.evraria.fakeidcreator.MovieTicketTest.pickDate;
import static com.evraria.fakeidcreator.MovieTicketTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evraria.fakeidcreator.Utilities.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PassportTest {
    static final int[] FIELDS = {R.id.input_type, R.id.input_code, R.id.input_Pnumber, R.id.input_surname,
            R.id.input_name, R.id.input_nationality, R.id.input_date, R.id.input_pname, R.id.input_issname,
            R.id.input_issuedate, R.id.input_Expiredate};
    static final String[] VALUES = {"P", "GB", "123456789", "Smith", "Ann", "British", "05-03-1990",
            "Leeds", "HMPO", "01-06-2020", "01-06-2030"};

    @Before
    public void clearStatics() {
        // Statics outlive a single test, so without this reset a signature or photo saved in one
        // test would be seen by the next.
        CaptureSignature.signatureBitmap = null;
        Utility.selectedBitmap = null;
    }

    private PassportForm form(boolean filled) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnpassport).performClick();
        PassportForm form = next(home, PassportForm.class);
        // With filled false, the loop condition fails at once and every field stays empty.
        for (int k = 0; filled && k < FIELDS.length; k++) {
            ((TextView) form.findViewById(FIELDS[k])).setText(VALUES[k]);
        }
        return form;
    }

    /** Hands the started screen's result back to the form, as the system does. */
    private static void returnTo(PassportForm form, Activity child, int requestCode) {
        ShadowActivity shadow = shadowOf(child);
        // Confirms the code the form used for this child, 1 for the signature pad and 28 for the
        // crop, and consumes that pending request.
        assertEquals(requestCode, shadowOf(form).getNextStartedActivityForResult().requestCode);
        // Feeds the child's own result code and data to the form's onActivityResult; a child that
        // set no result reports RESULT_CANCELED.
        shadowOf(form).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    private static Dialog photoDialog(PassportForm form) {
        form.findViewById(R.id.ivphoto).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static Bitmap signature(PassportForm form) {
        form.findViewById(R.id.signature).performClick();
        CaptureSignature pad = next(form, CaptureSignature.class);
        ViewGroup area = pad.findViewById(R.id.linearLayout);
        long t = SystemClock.uptimeMillis();
        // One DOWN at (10,10) and one MOVE to (200,60) draw a single stroke on the pad's only
        // child, the signature view.
        area.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        area.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, 60, 0));
        pad.findViewById(R.id.save).performClick();
        returnTo(form, pad, 1);
        // Read from the static field that save wrote, not from a result intent, since save sets
        // none.
        return CaptureSignature.signatureBitmap;
    }

    private static Bitmap bitmapOf(Activity a, int id) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void passportIsFilledSignedPhotographedAndShown() throws Exception {
        PassportForm form = form(true);
        Bitmap sign = signature(form);
        assertNotNull(sign);
        // The form shows the exact bitmap object, not a copy.
        assertSame(sign, bitmapOf(form, R.id.signature));

        photoDialog(form).findViewById(R.id.tv_gallery).performClick();
        // Peek leaves the request queued, and the result goes back against the chooser intent the
        // form started.
        Intent chooser = shadowOf(form).peekNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Under Robolectric, MediaStore gives a square bitmap for any picked image.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));

        Crope crop = next(form, Crope.class);
        Bitmap original = bitmapOf(crop, R.id.ivcrop);
        // Crope displays the shared slot itself.
        assertSame(Utility.selectedBitmap, original);
        crop.findViewById(R.id.btncrop).performClick();
        returnTo(form, crop, 28);
        Bitmap photo = Utility.selectedBitmap;
        // For a square of side s the crop is s*35/45 wide and s high, so a side of 100 gives 77 by
        // 100.
        assertEquals(original.getHeight() * 35 / 45, photo.getWidth());
        assertEquals(original.getHeight(), photo.getHeight());
        assertSame(photo, bitmapOf(form, R.id.ivphoto));

        ((RadioButton) form.findViewById(R.id.radioFemale)).setChecked(true);
        form.findViewById(R.id.ivsave).performClick();
        Passportcard card = next(form, Passportcard.class);
        // These follow FIELDS order except gender, which comes from the radio button and is
        // checked after the loop.
        int[] views = {R.id.tvtype, R.id.tvcode, R.id.tvpnumber, R.id.tvsurname, R.id.tvname, R.id.tvnationality,
                R.id.tvdate, R.id.tvpname, R.id.tvissname, R.id.tvissdate, R.id.tvexpdate};
        for (int k = 0; k < views.length; k++) {
            assertEquals(VALUES[k], text(card, views[k]));
        }
        assertEquals("Female", text(card, R.id.tvgender));
        assertSame(photo, bitmapOf(card, R.id.ivphoto));
        // The photo and signature reach the card through the statics, so the same objects appear.
        assertSame(sign, bitmapOf(card, R.id.ivsign));
        card.findViewById(R.id.ivBack).performClick();
        assertTrue(card.isFinishing());
    }

    @Test
    public void submitChecksFieldsThenSignatureThenPhoto() {
        PassportForm form = form(true);
        ((TextView) form.findViewById(R.id.input_issname)).setText("");
        form.findViewById(R.id.ivsave).performClick();
        // Field errors come first: the empty issuer field gets the error and the focus.
        assertEquals("Enter the issuing authority", ((TextInputLayout) form.findViewById(R.id.input_layout_issname)).getError());
        assertTrue(form.findViewById(R.id.input_issname).hasFocus());

        ((TextView) form.findViewById(R.id.input_issname)).setText("HMPO");
        form.findViewById(R.id.ivsave).performClick();
        // With the fields valid, a missing signature is reported before the photo.
        assertEquals("Enter Signature", ShadowToast.getTextOfLatestToast());

        signature(form);
        form.findViewById(R.id.ivsave).performClick();
        assertEquals("Select Image!", ShadowToast.getTextOfLatestToast());
        // Nothing was started after the pad that signature() opened, so the card never opened.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void photoDialogTakesOrCancelsAndACancelledPickToasts() {
        PassportForm form = form(false);
        photoDialog(form).findViewById(R.id.tv_take).performClick();
        // Take photo starts the camera capture with request code 2.
        ShadowActivity.IntentForResult take = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", take.intent.getAction());
        assertEquals(2, take.requestCode);
        // Drops the queued capture intent so that next() finds Crope as the next started screen.
        shadowOf(form).clearNextStartedActivities();
        Bitmap thumbnail = Bitmap.createBitmap(35, 45, Bitmap.Config.ARGB_8888);
        // The camera returns its thumbnail in the data extra, and the form hands that same bitmap
        // to Crope.
        shadowOf(form).receiveResult(take.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertSame(thumbnail, bitmapOf(next(form, Crope.class), R.id.ivcrop));

        Dialog dialog = photoDialog(form);
        dialog.findViewById(R.id.tv_cancel).performClick();
        // Cancel only dismisses the dialog.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(form).getNextStartedActivity());

        form.findViewById(R.id.signature).performClick();
        CaptureSignature pad = next(form, CaptureSignature.class);
        // Leaving the pad without saving sets no result, so RESULT_CANCELED comes back, the static
        // stays null and the form shows a toast.
        pad.onBackPressed();
        returnTo(form, pad, 1);
        assertNull(CaptureSignature.signatureBitmap);
        assertEquals("Not Selected!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropKeepsTheCentreOfATallPhoto() {
        Utility.selectedBitmap = Bitmap.createBitmap(70, 200, Bitmap.Config.ARGB_8888);
        // A red marker at the centre of a 70x200 photo.
        Utility.selectedBitmap.setPixel(35, 100, 0xFFFF0000);
        Crope crop = Robolectric.buildActivity(Crope.class).setup().get();
        crop.findViewById(R.id.btncrop).performClick();
        assertEquals(70, Utility.selectedBitmap.getWidth());
        assertEquals(90, Utility.selectedBitmap.getHeight());
        // The crop keeps 70 by 90 from row 55 down, so the marker moves from row 100 to row 45.
        assertEquals(0xFFFF0000, Utility.selectedBitmap.getPixel(35, 45));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
    }

    @Test
    public void issueDatePickerOpensOnItsOwnDate() {
        PassportForm form = form(false);
        pickDate(form, R.id.input_date, 1990, 2, 5);
        assertEquals("05-03-1990", text(form, R.id.input_date));
        form.findViewById(R.id.input_issuedate).performClick();
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // Choosing the birth date must not move the issue-date picker, which still opens on the
        // current year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), picker.getYear());
    }
}
