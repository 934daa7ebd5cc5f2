/*
 * Fills a read-only card from two sources: the twelve text values arrive as string extras on the
 * starting intent, while the photo and signature come from static fields that earlier screens set.
 */
package com.evraria.fakeidcreator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evraria.fakeidcreator.Utilities.Utility;

/**
 * Shows the passport details on a card, with the photo and the signature.
 */
public class Passportcard extends AppCompatActivity {
    // Keys match those written in PassportForm.submitForm, each beside its view.
    private static final String[] KEYS = {"Type", "code", "pnumber", "surname", "name", "nationality",
            "gender", "date", "pName", "issname", "Issdate", "DLExp"};
    /**
     * Reordering either array alone would put values under the wrong views, and the loop reads
     * KEYS.length entries from this one.
     */
    private static final int[] VIEWS = {R.id.tvtype, R.id.tvcode, R.id.tvpnumber, R.id.tvsurname, R.id.tvname,
            R.id.tvnationality, R.id.tvgender, R.id.tvdate, R.id.tvpname, R.id.tvissname, R.id.tvissdate, R.id.tvexpdate};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passportcard);

        Intent i = getIntent();
        // An absent extra yields null, which TextView shows as empty text.
        for (int k = 0; k < KEYS.length; k++) {
            ((TextView) findViewById(VIEWS[k])).setText(i.getStringExtra(KEYS[k]));
        }
        ((ImageView) findViewById(R.id.ivphoto)).setImageBitmap(Utility.selectedBitmap);
        ((ImageView) findViewById(R.id.ivsign)).setImageBitmap(CaptureSignature.signatureBitmap);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default back handling finishes this card and reveals the form beneath.
                onBackPressed();
            }
        });
    }
}
