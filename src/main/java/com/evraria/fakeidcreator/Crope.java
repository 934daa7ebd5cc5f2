/*
 * Reads and then overwrites the one static photo slot, so Utility.selectedBitmap must be set
 * before this screen starts, and the caller finds the cropped bitmap in the same field.
 */
package com.evraria.fakeidcreator;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.evraria.fakeidcreator.Utilities.Utility;

/**
 * Shows the photo in Utility.selectedBitmap and cuts its centre to passport-photo proportions,
 * 35 wide to 45 high.
 */
public class Crope extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crope);

        ((ImageView) findViewById(R.id.ivcrop)).setImageBitmap(Utility.selectedBitmap);

        findViewById(R.id.btncrop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap photo = Utility.selectedBitmap;
                // One side always stays whole: for 70x200, width = min(70, 155) = 70 and height =
                // min(200, 90) = 90; integer division rounds the ratio down.
                int width = Math.min(photo.getWidth(), photo.getHeight() * 35 / 45);
                int height = Math.min(photo.getHeight(), photo.getWidth() * 45 / 35);
                // The offsets split the excess evenly, here (0, 55), so pixel row 100 of the
                // original becomes row 45.
                Utility.selectedBitmap = Bitmap.createBitmap(photo, (photo.getWidth() - width) / 2,
                        (photo.getHeight() - height) / 2, width, height);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
