package com.obralor.asahotak;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Result screen, opened by Soal with the extras nilai, judul and id. It shows the quiz's title and
 * score and stores the score as that quiz's row in the nilai table.
 */
public class SoalSelesai extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soal_selesai);

        Intent intent = getIntent();
        int nilai = intent.getIntExtra("nilai", 0);
        String judul = intent.getStringExtra("judul");

        ((TextView) findViewById(R.id.txtJudul)).setText(judul);
        ((TextView) findViewById(R.id.txtNilai)).setText(String.valueOf(nilai));

        DBAdapter db = new DBAdapter(this);
        db.open();
        db.simpanNilai(intent.getIntExtra("id", 0), judul, nilai);
        db.close();
    }
}
