/*
 * Collects the data for a passport card in a form and hands it to Passportcard as string Intent
 * extras. Text fields are checked for blanks and dates come from three DatePickerDialogs. The
 * photo comes from the camera or gallery and the signature from CaptureSignature. Both images
 * travel through shared static bitmaps instead of extras, and the photo is cropped in Crope before
 * it is shown. onActivityResult routes each returning screen by request code: 1 signature, 2
 * camera, 9 gallery, 28 crop. A full-screen ad is loaded at start and shown after a successful
 * submit.
 */
package com.evraria.fakeidcreator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evraria.fakeidcreator.Utilities.Utility;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PassportForm extends AppCompatActivity {
    TextView inputdate;
    TextView inputissuedate;
    TextView inputExpiredate;
    /**
     * Each date field has its own Calendar, created at the current time, so a picker first opens
     * on today and later reopens on the date last chosen for that field.
     */
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendarIss = Calendar.getInstance();
    Calendar myCalendarExp = Calendar.getInstance();
    private RadioGroup radioSexGroup;
    private RadioButton radioSexButton;
    private Button ivsave;
    private ImageView ivphoto;
    /**
     * Static, so it outlives this activity; only the gallery branch of onActivityResult sets it,
     * to the URI of the last picked image.
     */
    public static Uri imageUri;
    private TextInputLayout inputlayouttype, inputlayoutcode, inputlayoutPnumber, inputlayoutsurname, inputLayoutName, inputlayoutnationality, inputlayoutdate, inputLayoutPName, inputlayoutissuedate, inputlayoutissname, inputlayoutExpiredate, inputlayoutidnum;
    private EditText inputtype, inputcode, inputPnumber, inputsurname, inputName, inputnationality, inputPName, inputissname;
    private ImageView ivsignature, ivBack;
    /**
     * Request code for the gallery chooser; the camera uses 2, the signature screen 1 and the crop
     * screen 28, and onActivityResult tells them apart only by these numbers.
     */
    private static final int PICK_FROM_FILE = 9;
    /**
     * Replaced with a fresh instance each time an ad is shown, so only the newest load is ever
     * checked.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passport_form);

        // Loading starts now so an ad has time to be ready by the first successful submit.
        LoadFBInterstitial();


        radioSexGroup = (RadioGroup) findViewById(R.id.radioGender);
        ivsave = (Button) findViewById(R.id.ivsave);
        ivphoto = (ImageView) findViewById(R.id.ivphoto);
        ivBack = (ImageView) findViewById(R.id.ivBack);

        inputlayouttype = (TextInputLayout) findViewById(R.id.input_layout_type);
        inputtype = (EditText) findViewById(R.id.input_type);
        // Every field gets a watcher, but afterTextChanged acts only for the name, birth date and
        // place fields; for the others it does nothing.
        inputtype.addTextChangedListener(new MyTextWatcher(inputtype));

        inputlayoutcode = (TextInputLayout) findViewById(R.id.input_layout_code);
        inputcode = (EditText) findViewById(R.id.input_code);
        inputcode.addTextChangedListener(new MyTextWatcher(inputcode));

        inputlayoutPnumber = (TextInputLayout) findViewById(R.id.input_layout_Pnumber);
        inputPnumber = (EditText) findViewById(R.id.input_Pnumber);
        inputPnumber.addTextChangedListener(new MyTextWatcher(inputPnumber));

        inputlayoutsurname = (TextInputLayout) findViewById(R.id.input_layout_surname);
        inputsurname = (EditText) findViewById(R.id.input_surname);
        inputsurname.addTextChangedListener(new MyTextWatcher(inputsurname));

        inputLayoutName = (TextInputLayout) findViewById(R.id.input_layout_name);
        inputName = (EditText) findViewById(R.id.input_name);
        inputName.addTextChangedListener(new MyTextWatcher(inputName));

        inputlayoutnationality = (TextInputLayout) findViewById(R.id.input_layout_nationality);
        inputnationality = (EditText) findViewById(R.id.input_nationality);
        inputnationality.addTextChangedListener(new MyTextWatcher(inputnationality));

        inputlayoutdate = (TextInputLayout) findViewById(R.id.input_layout_date);
        inputdate = (TextView) findViewById(R.id.input_date);
        // The date views are filled only by the pickers, so this watcher fires when updateLabel
        // writes the text, which clears any earlier date error.
        inputdate.addTextChangedListener(new MyTextWatcher(inputdate));

        inputLayoutPName = (TextInputLayout) findViewById(R.id.input_layout_pname);
        inputPName = (EditText) findViewById(R.id.input_pname);
        inputPName.addTextChangedListener(new MyTextWatcher(inputPName));

        inputissuedate = (TextView) findViewById(R.id.input_issuedate);
        inputlayoutissuedate = (TextInputLayout) findViewById(R.id.input_layout_issuedate);
        inputissuedate.addTextChangedListener(new MyTextWatcher(inputissuedate));

        inputlayoutissname = (TextInputLayout) findViewById(R.id.input_layout_issname);
        inputissname = (EditText) findViewById(R.id.input_issname);
        inputissname.addTextChangedListener(new MyTextWatcher(inputissname));

        inputExpiredate = (TextView) findViewById(R.id.input_Expiredate);
        inputlayoutExpiredate = (TextInputLayout) findViewById(R.id.input_layout_Expiredate);
        inputExpiredate.addTextChangedListener(new MyTextWatcher(inputExpiredate));

        ivsignature = (ImageView) findViewById(R.id.signature);

        // CaptureSignature returns under request code 1, and onActivityResult then shows its
        // static signatureBitmap here.
        ivsignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PassportForm.this, CaptureSignature.class);
                startActivityForResult(intent, 1);
            }
        });

        ivsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gender button is looked up at save time, so the extra sent later reflects
                // the choice made at the moment of the tap.
                int selectedId = radioSexGroup.getCheckedRadioButtonId();
                radioSexButton = (RadioButton) findViewById(selectedId);
                submitForm();
            }
        });

        ivphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap; each option dismisses it after starting its
                // own flow.
                final Dialog dialog = new Dialog(PassportForm.this);
                dialog.setContentView(R.layout.custom_dialog);
                dialog.setTitle("Please Select Image");
                dialog.setCancelable(true);
                dialog.getWindow().getAttributes().windowAnimations = R.style.Theme_Dialog_Translucent;


                TextView tv_take = (TextView) dialog.findViewById(R.id.tv_take);
                tv_take.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectCamera swallows the error when no camera app exists, so in that
                        // case the dialog simply closes and nothing else happens.
                        selectCamera();
                        dialog.dismiss();
                    }
                });

                TextView tv_gallery = (TextView) dialog.findViewById(R.id.tv_gallery);
                tv_gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        galleryIntent();
                        dialog.dismiss();
                    }
                });


                TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        // Each listener writes the picked date into its own Calendar and then reformats that
        // field's text. monthOfYear is zero-based, which Calendar.MONTH also expects, so it is
        // stored unchanged.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        final DatePickerDialog.OnDateSetListener dateIss = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendarIss.set(Calendar.YEAR, year);
                myCalendarIss.set(Calendar.MONTH, monthOfYear);
                myCalendarIss.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelIss();
            }

        };

        final DatePickerDialog.OnDateSetListener dateExpire = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendarExp.set(Calendar.YEAR, year);
                myCalendarExp.set(Calendar.MONTH, monthOfYear);
                myCalendarExp.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelExp();
            }

        };

        // The picker is seeded from the field's Calendar, so it shows the last chosen date, or
        // today if none has been picked yet.
        inputdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(PassportForm.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        inputissuedate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(PassportForm.this, dateIss, myCalendarIss
                        .get(Calendar.YEAR), myCalendarIss.get(Calendar.MONTH),
                        myCalendarIss.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        inputExpiredate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(PassportForm.this, dateExpire, myCalendarExp
                        .get(Calendar.YEAR), myCalendarExp.get(Calendar.MONTH),
                        myCalendarExp.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * A day of 5 with monthOfYear 2 is printed as "05-03-" followed by the four-digit year;
     * Locale.US keeps the digits ASCII whatever the device language.
     */
    private void updateLabel() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        inputdate.setText(sdf.format(myCalendar.getTime()));
    }

    private void updateLabelIss() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        inputissuedate.setText(sdf.format(myCalendarIss.getTime()));
    }

    private void updateLabelExp() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        inputExpiredate.setText(sdf.format(myCalendarExp.getTime()));
    }

    /**
     * ACTION_GET_CONTENT limited to images, wrapped in a chooser; the result comes back under
     * PICK_FROM_FILE, and cancelling it ends in the "Not Selected!!!" toast.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_FROM_FILE);
    }

    /**
     * Launches a camera app under request code 2. The try block stops a missing camera app from
     * crashing the activity.
     */
    private void selectCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString());
        try {
            // The "return-data" extra asks the camera app for the image inside the result Intent;
            // onActivityResult reads the "data" thumbnail when no URI comes back.
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            // Do nothing for now
        }
    }

    /**
     * Checks all fields, then the signature, then the photo, and only when every check passes
     * opens Passportcard with the field values and tries to show an ad.
     */
    private void submitForm() {
        // The || chain stops at the first blank field, so only that one shows an error and takes
        // focus. Fields before it have already had their errors cleared, while fields after it
        // keep whatever error they showed before.
        if (!validtype() || !validcode() || !validPnumber() || !validsurname() || !validateName() || !validnationality() || !validateDate() || !validPlace() || !validIssPlace() || !validIssDate() || !validExpDate()) {
            return;
        } else {

            // The signature is checked before the photo, so with both missing only "Enter
            // Signature" is shown. CaptureSignature.signatureBitmap is a static field, so a
            // signature drawn on an earlier visit to this screen still counts here.
            if (CaptureSignature.signatureBitmap == null) {
                Toast.makeText(getApplicationContext(), "Enter Signature", Toast.LENGTH_LONG).show();
            } else {
                if (Utility.selectedBitmap == null) {
                    Toast.makeText(getApplicationContext(), "Select Image!", Toast.LENGTH_SHORT).show();
                } else {
                    // The receiving screen reads these exact extra names; "DLExp" holds the expiry
                    // date and "date" the birth date, all as the formatted text shown in the
                    // fields.
                    Intent i = new Intent(getApplicationContext(), Passportcard.class);
                    i.putExtra("Type", inputtype.getText().toString());
                    i.putExtra("code", inputcode.getText().toString());
                    i.putExtra("pnumber", inputPnumber.getText().toString());
                    i.putExtra("surname", inputsurname.getText().toString());
                    i.putExtra("name", inputName.getText().toString());
                    i.putExtra("nationality", inputnationality.getText().toString());
                    i.putExtra("gender", radioSexButton.getText().toString());
                    i.putExtra("date", inputdate.getText().toString());
                    i.putExtra("pName", inputPName.getText().toString());
                    i.putExtra("issname", inputissname.getText().toString());
                    i.putExtra("Issdate", inputissuedate.getText().toString());
                    i.putExtra("DLExp", inputExpiredate.getText().toString());
                    startActivity(i);

                    // The ad is shown after Passportcard has been started, and only if one has
                    // finished loading; otherwise the submit goes ahead with no ad.
                    showFBInterstitial();
                }
            }
        }
    }
    /**
     * Creates the ad object with the placement id from resources and starts an asynchronous load;
     * the listener callbacks are all empty, so load errors are ignored.
     */
    private void LoadFBInterstitial() {
        interstitialAd = new InterstitialAd(PassportForm.this, getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {


            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    /**
     * isAdLoaded stays false until loading finishes, so a submit made too soon after start shows
     * nothing.
     */
    private void showFBInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()){
            interstitialAd.show();
            // Replaces the shown ad with a newly loading one, so a later submit can show another
            // ad.
            LoadFBInterstitial();
        }
    }
    /**
     * Each valid* method follows one pattern: trim the text, and if it is empty, set the layout's
     * error and focus the field, otherwise clear the error and return true. Spaces alone count as
     * empty.
     */
    private boolean validtype() {
        boolean valid = false;

        if (inputtype.getText().toString().trim().isEmpty()) {
            inputlayouttype.setError(getString(R.string.err_msg_type));
            requestFocus(inputtype);
        } else {
            // setErrorEnabled(false) removes both the message and the space reserved for it below
            // the field.
            inputlayouttype.setErrorEnabled(false);
            valid = true;
        }
        return valid;
    }

    private boolean validcode() {
        boolean valid = false;

        if (inputcode.getText().toString().trim().isEmpty()) {
            inputlayoutcode.setError(getString(R.string.err_code_type));
            requestFocus(inputcode);
        } else {
            inputlayoutcode.setErrorEnabled(false);
            valid = true;
        }
        return valid;
    }

    private boolean validPnumber() {
        boolean valid = false;

        if (inputPnumber.getText().toString().trim().isEmpty()) {
            inputlayoutPnumber.setError(getString(R.string.err_pnum_type));
            requestFocus(inputPnumber);
        } else {
            inputlayoutPnumber.setErrorEnabled(false);
            valid = true;
        }
        return valid;
    }

    private boolean validsurname() {
        boolean valid = false;

        if (inputsurname.getText().toString().trim().isEmpty()) {
            inputlayoutsurname.setError(getString(R.string.err_surname_type));
            requestFocus(inputsurname);
        } else {
            inputlayoutsurname.setErrorEnabled(false);
            valid = true;
        }
        return valid;
    }

    private boolean validnationality() {
        boolean valid = false;

        if (inputnationality.getText().toString().trim().isEmpty()) {
            inputlayoutnationality.setError(getString(R.string.err_nationality_type));
            requestFocus(inputnationality);
        } else {
            inputlayoutnationality.setErrorEnabled(false);
            valid = true;
        }
        return valid;
    }

    private boolean validateName() {
        boolean valid = false;
        if (inputName.getText().toString().trim().isEmpty()) {
            inputLayoutName.setError(getString(R.string.err_msg_name));
            requestFocus(inputName);
        } else {
            inputLayoutName.setErrorEnabled(false);
            valid = true;
        }
        return valid;
    }

    /**
     * Only the text watcher calls this, on each edit of the place field, and it shows P_Error.
     * submitForm checks the same field through validPlace, which sets place_Error on the same
     * layout instead.
     */
    private boolean validatePName() {
        boolean valid = false;

        if (inputPName.getText().toString().trim().isEmpty()) {
            inputLayoutPName.setError(getString(R.string.P_Error));
            requestFocus(inputPName);
        } else {
            inputLayoutPName.setErrorEnabled(false);
            valid = true;
        }
        return valid;
    }

    private boolean validateDate() {
        boolean valid = false;

        if (inputdate.getText().toString().trim().isEmpty()) {
            inputlayoutdate.setError(getString(R.string.Date_Error));
            requestFocus(inputdate);
        } else {
            inputlayoutdate.setErrorEnabled(false);
            valid = true;
        }
        return valid;
    }

    /**
     * Same EditText and layout as validatePName, checked during submit with its own message
     * string.
     */
    private boolean validPlace() {
        boolean valid = false;

        if (inputPName.getText().toString().trim().isEmpty()) {
            inputLayoutPName.setError(getString(R.string.place_Error));
            requestFocus(inputPName);
        } else {
            inputLayoutPName.setErrorEnabled(false);
            valid = true;
        }
        return valid;
    }

    private boolean validIssPlace() {
        boolean valid = false;

        if (inputissname.getText().toString().trim().isEmpty()) {
            inputlayoutissname.setError(getString(R.string.placeISs_Error));
            requestFocus(inputissname);
        } else {
            inputlayoutissname.setErrorEnabled(false);
            valid = true;
        }
        return valid;
    }

    private boolean validIssDate() {
        boolean valid = false;

        if (inputissuedate.getText().toString().trim().isEmpty()) {
            inputlayoutissuedate.setError(getString(R.string.issdate_Error));
            requestFocus(inputissuedate);
        } else {
            inputlayoutissuedate.setErrorEnabled(false);
            valid = true;
        }
        return valid;
    }

    private boolean validExpDate() {
        boolean valid = false;

        if (inputExpiredate.getText().toString().trim().isEmpty()) {
            inputlayoutExpiredate.setError(getString(R.string.Expdate_Error));
            requestFocus(inputExpiredate);
        } else {
            inputlayoutExpiredate.setErrorEnabled(false);
            valid = true;
        }
        return valid;
    }

    /**
     * The keyboard mode is changed only when the view actually took focus. The mode stays on the
     * window afterwards, so the keyboard keeps being forced visible for the rest of the screen's
     * life.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Any result other than RESULT_OK, from any of the four request codes, only shows the "Not
     * Selected!!!" toast. A cancelled crop therefore leaves Utility.selectedBitmap set to the
     * uncropped image while the photo view stays unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // ----------Select image from Camera--------------------
        if (resultCode == Activity.RESULT_OK) {
            // Camera result: a missing Intent is skipped silently, with no toast.
            if (requestCode == 2) {
                if (data != null) {
                    Uri cameraImage = data.getData();
                    try {
                        // The picked image is passed on only through the shared
                        // Utility.selectedBitmap, because the crop intent carries no extras. The
                        // same field is checked by submitForm and shown when request code 28
                        // returns. A camera app that sends back no URI puts its thumbnail in "data".
                        Utility.selectedBitmap = cameraImage == null ? data.getParcelableExtra("data")
                                : MediaStore.Images.Media.getBitmap(getContentResolver(), cameraImage);

                        Intent i = new Intent(PassportForm.this, Crope.class);
                        startActivityForResult(i, 28);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(PassportForm.this, "Image not Read!!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // ----------Select image from LocalGallery--------------------
            else if (requestCode == PICK_FROM_FILE) {
                if (data != null) {
                    // The gallery branch assumes the result carries a URI; getBitmap reads the
                    // full-size image into memory before the crop screen opens.
                    imageUri = data.getData();
                    try {
                        Utility.selectedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                        Intent i = new Intent(PassportForm.this, Crope.class);
                        startActivityForResult(i, 28);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(PassportForm.this, "Image not Read!!!", Toast.LENGTH_SHORT).show();
                    }

                }
            } else if (requestCode == 28) {
                ivphoto.setImageBitmap(Utility.selectedBitmap);
            } else if (requestCode == 1) {
                // The bitmap shown is the one CaptureSignature left in its static field, the same
                // value submitForm checks.
                ivsignature.setImageBitmap(CaptureSignature.signatureBitmap);
            }
        } else {

            Toast.makeText(PassportForm.this, "Not Selected!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The watcher keeps the view it was made for and picks the validator by that view's id after
     * each change. Text set in code, such as a picked date, also triggers it.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Ids not listed fall through with no effect, so edits to the other fields are only
         * checked on submit.
         */
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.input_name:
                    validateName();
                    break;
                case R.id.input_date:
                    validateDate();
                    break;
                case R.id.input_pname:
                    validatePName();
                    break;
            }
        }
    }
}
