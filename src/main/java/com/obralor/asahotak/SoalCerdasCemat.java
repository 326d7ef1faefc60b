/*
 * Shows a fixed layout when created and holds no state or behaviour of its own.
 */
package com.obralor.asahotak;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SoalCerdasCemat extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soal_cerdas_cemat);
    }
}
