/*
 * Home screen whose two buttons start MovieForm and PassportForm with plain startActivity; no
 * result comes back, and this screen does not finish, so it stays beneath the form.
 */
package com.evraria.fakeidcreator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The home screen: one button for each form.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnmovie).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MovieForm.class));
            }
        });
        findViewById(R.id.btnpassport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PassportForm.class));
            }
        });
    }
}
