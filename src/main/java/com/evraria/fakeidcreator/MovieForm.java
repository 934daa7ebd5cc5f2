/*
 * Collects the details of a movie ticket in a form, checks that each required field is filled in,
 * and passes the values to the Moviecard screen. onCreate binds the views and wires three kinds of
 * input: text watchers that re-check some fields while typing, two date pickers that each write
 * into their own Calendar and print it into a read-only date field, and the save button that runs
 * submitForm. submitForm runs its checks in a fixed order and stops at the first empty field. Only
 * when all checks pass does it copy eight strings into an Intent, start Moviecard and offer the
 * Facebook interstitial that began loading at startup.
 */
package com.evraria.fakeidcreator;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MovieForm extends AppCompatActivity {
    /**
     * Holds the current Facebook interstitial. LoadFBInterstitial replaces it with a fresh
     * instance each time, so after a show this field points to the next ad, not the one just
     * displayed.
     */
    InterstitialAd interstitialAd;
    private TextInputLayout inputLayoutName, inputLayoutPName,inputLayoutAddress;
    private TextInputLayout inputlayoutseatnum, inputlayoutticketpri,inputlayoutdate,inputlayouttime,inputlayoutidnum,inputlayoutissuedate;
    private EditText inputName, inputPName,inputseatnum,inputticktpri,inputtime;
    TextView inputdate,inputissuedate;
    private EditText inputidnum;
    private Button ivsave;
    /**
     * Backs the first date field and starts at the current moment, so its picker first opens on
     * today and later on whatever date was last chosen.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Plays the same role as myCalendar but for the issue date field; keeping it separate means
     * picking one date never moves the other.
     */
    Calendar myCalendarIss = Calendar.getInstance();
    private ImageView ivBack;

    /**
     * The ad load starts before any view is bound. Every listener below reads the view fields, so
     * the findViewById calls must come before the listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_form);
        LoadFBInterstitial();

        ivsave = (Button) findViewById(R.id.ivsave);
        ivBack=(ImageView) findViewById(R.id.ivBack);
        inputLayoutName = (TextInputLayout) findViewById(R.id.input_layout_name);
        inputLayoutPName = (TextInputLayout) findViewById(R.id.input_layout_pname);
        inputlayoutdate=(TextInputLayout)findViewById(R.id.input_layout_date);
        inputlayoutidnum=(TextInputLayout)findViewById(R.id.input_layout_idnum) ;
        inputLayoutAddress = (TextInputLayout) findViewById(R.id.input_layout_address);
        inputlayoutissuedate =(TextInputLayout)findViewById(R.id.input_layout_issuedate);
        inputlayouttime = (TextInputLayout)findViewById(R.id.input_layout_time);
        inputlayoutseatnum = (TextInputLayout)findViewById(R.id.input_layout_seatnum);
        inputlayoutticketpri = (TextInputLayout)findViewById(R.id.input_layout_ticketpri);
        inputName = (EditText) findViewById(R.id.input_name);
        inputPName = (EditText) findViewById(R.id.input_pname);
        inputdate=(TextView)findViewById(R.id.input_date);
        inputidnum=(EditText)findViewById(R.id.input_idnum);
        inputtime=(EditText)findViewById(R.id.input_time);
        inputissuedate = (TextView)findViewById(R.id.input_issuedate);
        inputseatnum=(EditText)findViewById(R.id.input_seatnum);
        inputticktpri=(EditText)findViewById(R.id.input_ticktpri);

        // Each watcher remembers the view it was built for and, after every edit, runs the check
        // that matches that view's id.
        inputName.addTextChangedListener(new MyTextWatcher(inputName));
        inputPName.addTextChangedListener(new MyTextWatcher(inputPName));
        inputdate.addTextChangedListener(new MyTextWatcher(inputdate));
        inputissuedate.addTextChangedListener(new MyTextWatcher(inputissuedate));
        inputidnum.addTextChangedListener(new MyTextWatcher(inputidnum));
        inputtime.addTextChangedListener(new MyTextWatcher(inputtime));
        inputseatnum.addTextChangedListener(new MyTextWatcher(inputseatnum));
        inputticktpri.addTextChangedListener(new MyTextWatcher(inputticktpri));

        ivsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
        // Picker callback for the date field: copies the chosen year, month and day into
        // myCalendar, leaving its time of day untouched, then reprints the label. monthOfYear is
        // zero-based like Calendar.MONTH, so it is stored as is.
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
        // Works like the date callback, but writes into myCalendarIss and the issue date label.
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



        // The date fields are TextViews filled only through these dialogs; each dialog opens on
        // the date its Calendar currently holds.
        inputdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(MovieForm.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        inputissuedate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(MovieForm.this, dateIss, myCalendarIss
                        .get(Calendar.YEAR), myCalendarIss.get(Calendar.MONTH),
                        myCalendarIss.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // The back icon behaves like the system back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Formats myCalendar as two-digit day, two-digit month and four-digit year, joined by dashes.
     * For example, day 5 with month index 2 prints as 05-03 followed by the year, because the
     * pattern shows months one-based. Locale.US keeps the output independent of the device
     * language.
     */
    private void updateLabel() {

        String myFormat = "dd-MM-yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // Setting the text fires this field's watcher, which runs validateDate and so clears any
        // earlier empty-field error.
        inputdate.setText(sdf.format(myCalendar.getTime()));
    }
    /**
     * Formats the issue date the same way. Its watcher has no case for this field, so an error
     * shown on it stays until the next submit.
     */
    private void updateLabelIss() {

        String myFormat = "dd-MM-yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        inputissuedate.setText(sdf.format(myCalendarIss.getTime()));
    }

    /**
     * Checks run in this order: name, title, date, issue date, id number, time, seat, price. The
     * first failure shows its error, moves focus there and ends the submit, so fields after it
     * keep whatever error state they already had.
     */
    private void submitForm() {
        if (!validateName()) {
            return;
        }
        else if (!validatePName()) {
            return;
        }
        else if (!validateDate()) {
            return;
        }
        else if(!validatePDate()){
            return;
        }
        else if(!valididnum()){
            return;
        }
        else if(!validtime()){
            return;
        }
       else if(!validseat()){
            return;
        }
        else if(!validprice()){
            return;
        }
        else{
            // These keys must match the getStringExtra keys read in Moviecard. Values are sent as
            // typed, untrimmed, since trim is used only for the emptiness checks.
            Intent i=new Intent(getApplicationContext(), Moviecard.class);
            i.putExtra("name", inputName.getText().toString());
            i.putExtra("date", inputdate.getText().toString());
            i.putExtra("id", inputidnum.getText().toString());
            i.putExtra("pName", inputPName.getText().toString());
            i.putExtra("time", inputtime.getText().toString());
            i.putExtra("DLIss", inputissuedate.getText().toString());
            i.putExtra("seatno", inputseatnum.getText().toString());
            i.putExtra("price", inputticktpri.getText().toString());

            startActivity(i);
            // The ad is shown after Moviecard has been started, and only if it has finished
            // loading; otherwise nothing is shown and no retry is made here.
            showFBInterstitial();

        }


    }
    /**
     * Creates a new interstitial with the unit id from resources and starts loading it at once.
     * The listener callbacks are empty, so readiness is learned only by polling isAdLoaded in
     * showFBInterstitial.
     */
    private void LoadFBInterstitial(){
        interstitialAd= new InterstitialAd(this, getString(R.string.interstitial_fb));

        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);

        interstitialAd.loadAd();
    }
    private void showFBInterstitial(){
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            // Loads a replacement right after showing, so a later submit has a fresh ad to show.
            LoadFBInterstitial();
        }
    }

    /**
     * Every validate method follows this pattern. If the trimmed text is empty (spaces alone count
     * as empty), it sets the error text on the wrapping layout, focuses the field and returns
     * false. Otherwise it turns the error off and returns true.
     */
    private boolean validateName() {
        if (inputName.getText().toString().trim().isEmpty()) {
            inputLayoutName.setError(getString(R.string.err_msg_theater));
            requestFocus(inputName);
            return false;
        } else {
            inputLayoutName.setErrorEnabled(false);
        }

        return true;
    }
    private boolean validatePName() {
        if (inputPName.getText().toString().trim().isEmpty()) {
            inputLayoutPName.setError(getString(R.string.Titel_Error));
            requestFocus(inputPName);
            return false;
        } else {
            inputLayoutPName.setErrorEnabled(false);
        }

        return true;
    }


    /**
     * Reads the time field but sets its error on inputLayoutAddress; its only caller is the
     * watcher case for input_address.
     */
    private boolean validateAddress() {
        if (inputtime.getText().toString().trim().isEmpty()) {
            inputLayoutAddress.setError(getString(R.string.Add_Error));
            requestFocus(inputtime);
            return false;
        } else {
            inputLayoutAddress.setErrorEnabled(false);
        }

        return true;
    }
    private boolean validateDate() {
        if (inputdate.getText().toString().trim().isEmpty()) {
            inputlayoutdate.setError(getString(R.string.SDate_Error));
            requestFocus(inputdate);
            return false;

        } else {
            inputlayoutdate.setErrorEnabled(false);
        }
        return true;
    }
    private boolean validatePDate() {
        if (inputissuedate.getText().toString().trim().isEmpty()) {
            inputlayoutissuedate.setError(getString(R.string.Per_Error));
            requestFocus(inputissuedate);
            return false;

        } else {
            inputlayoutissuedate.setErrorEnabled(false);
        }
        return true;
    }
    private boolean valididnum() {
        if (inputidnum.getText().toString().trim().isEmpty()) {
            inputlayoutidnum.setError(getString(R.string.Hall_Error));
            requestFocus(inputidnum);
            return false;
        }else{
            inputlayoutidnum.setErrorEnabled(false);
        }

        return true;
    }
    private boolean validtime() {
        if (inputtime.getText().toString().trim().isEmpty()) {
            inputlayouttime.setError(getString(R.string.Time_Error));
            requestFocus(inputtime);
            return false;
        }else{
            inputlayouttime.setErrorEnabled(false);
        }

        return true;
    }
    private boolean validseat() {
        if (inputseatnum.getText().toString().trim().isEmpty()) {
            inputlayoutseatnum.setError(getString(R.string.seat_Error));
            requestFocus(inputseatnum);
            return false;
        }else{
            inputlayoutseatnum.setErrorEnabled(false);
        }

        return true;
    }
    private boolean validprice() {
        if (inputticktpri.getText().toString().trim().isEmpty()) {
            inputlayoutticketpri.setError(getString(R.string.price_Error));
            requestFocus(inputticktpri);
            return false;
        }else{
            inputlayoutticketpri.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Keeps the soft keyboard visible, but only when the view actually accepted focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Lets one watcher class serve many fields by keeping the view and branching on its id in
     * afterTextChanged.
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

        public void afterTextChanged(Editable editable) {
            // Ids without a case here, including the issue date, time, seat and price fields, fall
            // through and trigger no check while typing.
            switch (view.getId()) {
                case R.id.input_name:
                    validateName();
                    break;
                case R.id.input_date:
                    validateDate();
                    break;
                case R.id.input_idnum:
                    valididnum();
                    break;
                case R.id.input_pname:
                    validatePName();
                    break;
                case R.id.input_address:
                    validateAddress();

                    break;

            }
        }
    }
}
