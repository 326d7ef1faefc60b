/*
 * Main quiz menu screen. Each time it starts, it reads the titles of quizzes 1001 to 1026 from the
 * database into their labels, adds up the third column of every score row, and shows the rank that
 * total reaches. Touching a quiz label runs pilihQuis, which reads the view's tag as the quiz id
 * and loads that quiz's title and questions into parallel arrays. panggilHalamanSoalGanda then
 * packs those arrays into an Intent for Soal. It relies on pilihQuis having just filled the
 * fields, so the two must run in that order.
 */
package com.obralor.asahotak;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class MenuUtama extends AppCompatActivity {

    /**
     * Shared by every instance because it is static. onStart clears and refills it, so entry i
     * matches row i of getAllNilai.
     */
    static ArrayList<Integer> subnilaiSemuaNilai = new ArrayList<Integer>();
    /**
     * Set by the threshold chain in onStart. A negative total matches no branch, so it keeps its
     * earlier value, which is null on the first run.
     */
    String tempLevel;

    ArrayList<ArrayList<Object>> dataSemuaNilai;
    int nilaiAkhir;
    DBAdapter db;
    TextView level;

    TextView txtMatematika;
    TextView txtBahasaIndonesia;
    TextView txtSejarah;
    TextView txtBiologi;
    TextView txtPAI;
    TextView txtSeniBudaya;
    TextView txtTIK;
    TextView txtGeografi;
    TextView txtKewarganegaraan;
    TextView txtIPA;
    TextView txtIPS;
    TextView txtbahasaInggris;
    TextView txtPenjas;
    TextView txtFisika;
    TextView txtKimia;
    TextView txtEkonomi;
    TextView txtSosiologi;
    TextView txtAlquranHadist;
    TextView txtFiqih;
    TextView txtAkidahAkhlak;
    TextView txtSKI;
    TextView txtTokoh;
    TextView txtMusik;
    TextView txtTesIQ;
    TextView txtWisata;
    TextView txtCerdasCermat;

    /**
     * These six arrays are parallel: index k holds question k, its answer and its choices A to D.
     * pilihQuis sizes them to the cursor's row count.
     */
    private String[] soalGanda;
    private String[] jawabanGanda;
    private String[] jawabanA;
    private String[] jawabanB;
    private String[] jawabanC;
    private String[] jawabanD;
    private int id;
    private int jumlahSoal;
    private String judul;
    /**
     * Never changed in this class, so every launch of Soal from here sends kategori 1.
     */
    private int kategori = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below; a missing one leaves that field null
        // and fails in onStart when its text is set.
        setContentView(R.layout.activity_menu_utama);

        level = findViewById(R.id.level);
        txtMatematika = findViewById(R.id.txtMatematika);
        txtBahasaIndonesia = findViewById(R.id.txtBahasaIndonesia);
        txtSejarah = findViewById(R.id.txtSejarah);
        txtBiologi = findViewById(R.id.txtBiologi);
        txtPAI = findViewById(R.id.txtPAI);
        txtSeniBudaya = findViewById(R.id.txtSeniBudaya);
        txtTIK = findViewById(R.id.txtTIK);
        txtGeografi = findViewById(R.id.txtGeografi);
        txtKewarganegaraan = findViewById(R.id.txtKewarganegaraan);
        txtIPA = findViewById(R.id.txtIPA);
        txtIPS = findViewById(R.id.txtIPS);
        txtbahasaInggris = findViewById(R.id.txtbahasaInggris);
        txtPenjas = findViewById(R.id.txtPenjas);
        txtFisika = findViewById(R.id.txtFisika);
        txtKimia = findViewById(R.id.txtKimia);
        txtEkonomi = findViewById(R.id.txtEkonomi);
        txtSosiologi = findViewById(R.id.txtSosiologi);
        txtAlquranHadist = findViewById(R.id.txtAlquranHadist);
        txtFiqih = findViewById(R.id.txtFiqih);
        txtAkidahAkhlak = findViewById(R.id.txtAkidahAkhlak);
        txtSKI = findViewById(R.id.txtSKI);
        txtTokoh = findViewById(R.id.txtTokoh);
        txtMusik = findViewById(R.id.txtMusik);
        txtTesIQ = findViewById(R.id.txtTesIQ);
        txtWisata = findViewById(R.id.txtWisata);
        txtCerdasCermat = findViewById(R.id.txtCerdasCermat);

        // The adapter is created once but not opened here; pilihQuis and onStart each open it and
        // close it around their reads.
        db = new DBAdapter(this);
    }

    /**
     * Dipanggil saat nama kuis disentuh (android:onClick di layout): tag view itu adalah id kuis.
     * Mengambil judul dan semua soal kuis itu dari database, lalu membuka halaman soal.
     */
    public void pilihQuis(View view) {
        // The tag must be a decimal string. For example, "1003" gives id 1003, the same quiz whose
        // title onStart put in txtSejarah. A non-numeric tag makes Integer.parseInt throw
        // NumberFormatException.
        id = Integer.parseInt((String) view.getTag());
        db.open();
        // Column 2 of the quiz row is the title, the same column onStart reads for the labels.
        judul = db.getQuis(id).getString(2);
        Cursor c = db.getSoal(id);
        // The row count fixes all six array sizes, so the loop below can write indexes 0 to
        // count-1 without overflow.
        jumlahSoal = c.getCount();
        soalGanda = new String[jumlahSoal];
        jawabanGanda = new String[jumlahSoal];
        jawabanA = new String[jumlahSoal];
        jawabanB = new String[jumlahSoal];
        jawabanC = new String[jumlahSoal];
        jawabanD = new String[jumlahSoal];
        // The cursor starts before the first row, and moveToNext returns false after the last one.
        // This keeps index equal to the row position. Columns 0 to 5 are question, answer, and
        // choices A to D.
        for (int index = 0; c.moveToNext(); index++) {
            soalGanda[index] = c.getString(0);
            jawabanGanda[index] = c.getString(1);
            jawabanA[index] = c.getString(2);
            jawabanB[index] = c.getString(3);
            jawabanC[index] = c.getString(4);
            jawabanD[index] = c.getString(5);
        }
        // The cursor and database are released before the next screen is started.
        c.close();
        db.close();
        panggilHalamanSoalGanda();
    }

    /**
     * ini adalah method untuk menuju halaman soal ganda, memanggil halaman Soal
     * dengan membawa semua soal, jawaban dan pilihan A sampai D.
     */

    private void panggilHalamanSoalGanda() {
        Intent i = new Intent(getApplicationContext(), Soal.class);
        for (int index = 0; index < jumlahSoal; index++) {
            // Keys are a prefix plus the index. For example, question 2 goes under "soal2",
            // "jawaban2" and "A2" to "D2". jumlahSoal is sent too, so the keys 0 to jumlahSoal-1
            // can be found.
            i.putExtra("soal" + String.valueOf(index), soalGanda[index]);
            i.putExtra("jawaban" + String.valueOf(index), jawabanGanda[index]);
            i.putExtra("A" + String.valueOf(index), jawabanA[index]);
            i.putExtra("B" + String.valueOf(index), jawabanB[index]);
            i.putExtra("C" + String.valueOf(index), jawabanC[index]);
            i.putExtra("D" + String.valueOf(index), jawabanD[index]);

        }
        i.putExtra("namaSoal", judul);
        i.putExtra("id", id);
        i.putExtra("kategori", kategori);
        i.putExtra("jumlahSoal", jumlahSoal);
        startActivity(i);
    }

    /**
     * ini adalah method untuk mengambil nama soal dari database dan mengisi textviewnya.
     * selain itu method ini juga berfungsi untuk membaca nilai total dari tabel nilai
     * lalu mengolahnya untuk menentukan level akhir user.
     */

    @Override
    protected void onStart() {
        // onStart runs every time this screen becomes visible again, so titles and rank are
        // refreshed after returning from a quiz.
        db.open();

        // Each fixed id from 1001 to 1026 fills exactly one label; the title is again column 2 of
        // the getQuis result.
        String namaMatematika = db.getQuis(1001L).getString(2);
        txtMatematika.setText(namaMatematika);

        String namaBahasaIndonesia = db.getQuis(1002L).getString(2);
        txtBahasaIndonesia.setText(namaBahasaIndonesia);

        String namaSejarah = db.getQuis(1003L).getString(2);
        txtSejarah.setText(namaSejarah);

        String namaBiologi = db.getQuis(1004L).getString(2);
        txtBiologi.setText(namaBiologi);

        String namaPAI = db.getQuis(1005L).getString(2);
        txtPAI.setText(namaPAI);

        String namaSeniBudaya = db.getQuis(1006L).getString(2);
        txtSeniBudaya.setText(namaSeniBudaya);

        String namaTIK = db.getQuis(1007L).getString(2);
        txtTIK.setText(namaTIK);

        String namaGeografi = db.getQuis(1008L).getString(2);
        txtGeografi.setText(namaGeografi);

        String namaKewarganegaraan = db.getQuis(1009L).getString(2);
        txtKewarganegaraan.setText(namaKewarganegaraan);

        String namaIPA = db.getQuis(1010L).getString(2);
        txtIPA.setText(namaIPA);

        String namaIPS = db.getQuis(1011L).getString(2);
        txtIPS.setText(namaIPS);

        String namaBahasaInggris = db.getQuis(1012L).getString(2);
        txtbahasaInggris.setText(namaBahasaInggris);

        String namaPenjas = db.getQuis(1013L).getString(2);
        txtPenjas.setText(namaPenjas);

        String namaFisika = db.getQuis(1014L).getString(2);
        txtFisika.setText(namaFisika);

        String namaKimia = db.getQuis(1015L).getString(2);
        txtKimia.setText(namaKimia);

        String namaEkonomi = db.getQuis(1016L).getString(2);
        txtEkonomi.setText(namaEkonomi);

        String namaSosiologi = db.getQuis(1017L).getString(2);
        txtSosiologi.setText(namaSosiologi);

        String namaAlquranHadist = db.getQuis(1018L).getString(2);
        txtAlquranHadist.setText(namaAlquranHadist);

        String namaFiqih = db.getQuis(1019L).getString(2);
        txtFiqih.setText(namaFiqih);

        String namaAkidahAkhlak = db.getQuis(1020L).getString(2);
        txtAkidahAkhlak.setText(namaAkidahAkhlak);

        String namaSKI = db.getQuis(1021L).getString(2);
        txtSKI.setText(namaSKI);

        String namaTokoh = db.getQuis(1022L).getString(2);
        txtTokoh.setText(namaTokoh);

        String namaMusik = db.getQuis(1023L).getString(2);
        txtMusik.setText(namaMusik);

        String namaTesIQ = db.getQuis(1024L).getString(2);
        txtTesIQ.setText(namaTesIQ);

        String namaWisata = db.getQuis(1025L).getString(2);
        txtWisata.setText(namaWisata);

        String namaCerdasCermat = db.getQuis(1026L).getString(2);
        txtCerdasCermat.setText(namaCerdasCermat);


        // Reset before summing so the total does not grow across repeated onStart calls.
        nilaiAkhir = 0;

        subnilaiSemuaNilai.clear();
        dataSemuaNilai = db.getAllNilai();
        //ambil semua nilai
        for (int i = 0; i < dataSemuaNilai.size(); i++) {
            ArrayList<Object> row = dataSemuaNilai.get(i);
            // Column 2 of each score row is cast to Integer. Because the list was just cleared,
            // get(i) returns the value added on this pass.
            subnilaiSemuaNilai.add((Integer) row.get(2));
            nilaiAkhir = nilaiAkhir + subnilaiSemuaNilai.get(i);


        }

        // Thresholds are tested from highest to lowest and the first match wins. For example, 9000
        // fails 12500 and 10000 but meets 8000, giving "Jenius"; 999 falls through to "Pemula".
        if (nilaiAkhir >= 12500) {
            tempLevel = "Sang Juara";
        } else if (nilaiAkhir >= 10000) {
            tempLevel = "Super Jenius";
        } else if (nilaiAkhir >= 8000) {
            tempLevel = "Jenius";
        } else if (nilaiAkhir >= 5000) {
            tempLevel = "Sangat Cerdas";
        } else if (nilaiAkhir >= 2500) {
            tempLevel = "Cerdas";
        } else if (nilaiAkhir >= 1000) {
            tempLevel = "Pintar";
        } else if (nilaiAkhir >= 0) {
            tempLevel = "Pemula";
        }

        // The label reads, for example, "peringkat : Jenius - skor 9000".
        level.setText("peringkat : " + tempLevel + " - skor " + nilaiAkhir);

        db.close();
        // The superclass call comes last, after all database reads and label updates are done.
        super.onStart();
    }
}
